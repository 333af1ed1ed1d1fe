package cz.talsator.annie2.coroutines;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collector used by {@code last}: keeps each emitted value in {@code $ref}.
 */
public final class ValueCollector implements FlowCollector {
    final Ref.ObjectRef $ref;

    public ValueCollector(Ref.ObjectRef ref) {
        this.$ref = ref;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        // Each emission overwrites the previous one, so $ref ends holding the last value. With no
        // emissions it keeps its initial value.
        this.$ref.element = value;
        // Returns Unit straight away and never suspends.
        return Unit.INSTANCE;
    }
}
