package cz.talsator.annie2.network;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LogNoiseFilter extends Lambda implements Function1 {
    public static final LogNoiseFilter INSTANCE = new LogNoiseFilter();

    @Override
    public Object invoke(Object line) {
        // Non-String input fails this cast with a ClassCastException.
        return invoke((String) line);
    }

    /**
     * True when the line matches any of the three markers. HttpLogSink uses this result to pick
     * lines.
     */
    public final boolean invoke(String it) {
        return kotlin.u0.p_2.L(it, "x-request-id", false, 2, null) || kotlin.u0.p_2.L(it, "-->", false, 2, null)
                || kotlin.u0.p_2.L(it, "<--", false, 2, null);
    }

    LogNoiseFilter() {
        // Arity 1, matching Function1.
        super(1);
    }
}
