/*
 * One-argument function singleton: K casts its input to Number, passes its byte value to an empty
 * accept and returns f0.a.
 */
package cz.talsator.annie2.service;

import kotlin.f0;

final class ByteSink extends kotlin.n0.d.o_2 implements kotlin.n0.c.l_2 {
    public static final ByteSink INSTANCE = new ByteSink();

    @Override
    public Object K(Object obj) {
        accept(((Number) obj).byteValue());
        return f0.a;
    }

    ByteSink() {
        super(1);
    }

    public final void accept(byte it) {
    }
}
