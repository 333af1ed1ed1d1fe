/*
 * Single-argument Kotlin function object that turns a Boolean into an e_2 value, built by e_2.b
 * from f_2.g of the mapped number; INSTANCE is the shared instance.
 */
package cz.talsator.annie2.core2.subject.slave.internal;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.v0.e_2;
import kotlin.v0.f_2;

/**
 * Maps {@code true} to 1 and {@code false} to 5.
 */
final class BooleanToUnsignedMapper extends Lambda implements Function1 {
    public static final BooleanToUnsignedMapper INSTANCE = new BooleanToUnsignedMapper();

    BooleanToUnsignedMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // Casting and unboxing make a null argument throw NullPointerException and a non-Boolean
        // argument throw ClassCastException.
        return toUnsignedValue((Boolean) obj);
    }

    public final e_2 toUnsignedValue(boolean z) {
        return e_2.b(f_2.g(z ? 1 : 5));
    }
}
