/*
 * Lets a two-argument function object serve as a java.util.function.BiFunction by forwarding both
 * arguments to its L method.
 */
package cz.talsator.clones.services;

import java.util.function.BiFunction;

public final class BiFunctionAdapter implements BiFunction {
    private final kotlin.n0.c.p_2 function;

    public BiFunctionAdapter(kotlin.n0.c.p_2 function2) {
        this.function = function2;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        return this.function.L(obj, obj2);
    }
}
