/*
 * Line predicate for HTTP logs that returns true when a line contains x-request-id, --> or <--.
 */
package cz.talsator.annie2.network;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

final class LogNoiseFilter extends Lambda implements Function1 {
    public static final LogNoiseFilter INSTANCE = new LogNoiseFilter();

    @Override
    public Object invoke(Object line) {
        return invoke((String) line);
    }

    public final boolean invoke(String it) {
        // Matching is case-sensitive; for example "--> GET /users" passes, while "Content-Type:
        // text/plain" is rejected.
        return StringsKt.contains(it, "x-request-id", false) || StringsKt.contains(it, "-->", false)
                || StringsKt.contains(it, "<--", false);
    }

    LogNoiseFilter() {
        super(1);
    }
}
