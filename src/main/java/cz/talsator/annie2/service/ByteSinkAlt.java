/*
 * Behaves like ByteSink: K converts its Number argument to a byte, passes it to an empty accept
 * and returns f0.a.
 */
package cz.talsator.annie2.service;

import kotlin.f0;

final class ByteSinkAlt extends kotlin.n0.d.o_2 implements kotlin.n0.c.l_2 {
    public static final ByteSinkAlt INSTANCE = new ByteSinkAlt();

    @Override
    public Object K(Object obj) {
        accept(((Number) obj).byteValue());
        return f0.a;
    }

    ByteSinkAlt() {
        super(1);
    }

    public final void accept(byte it) {
    }
}
