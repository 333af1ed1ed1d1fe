package cz.talsator.annie2.network;

import kotlin.sequences.Sequence;

final class HttpLogSink implements l.h2.b {
    public static final HttpLogSink INSTANCE = new HttpLogSink();

    @Override
    public final void a(String message) {
        // The message goes through p_2.l0 and LogNoiseFilter, and what remains is joined with the
        // platform line separator.
        Sequence lines = kotlin.t0.m_2.l(kotlin.u0.p_2.l0(message), LogNoiseFilter.INSTANCE);
        String separator = System.lineSeparator();
        q.a.d_2.i(kotlin.t0.m_2.s(lines, separator, null, null, 0, null, null, 62, null));
    }
}
