/*
 * Boolean flow that hands collection to an upstream flow. Each item goes through a
 * MotionThresholdCollector, which wraps the downstream collector and this flow, before it reaches
 * the caller.
 */
package cz.talsator.annie2.core2.subject.slave.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Flow that passes each upstream value through a {@link MotionThresholdCollector}
 * before it reaches the downstream collector.
 */
public final class DistinctBooleanFlow implements Flow<Boolean> {
    final Flow upstream;

    public DistinctBooleanFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        // Each collect call builds a fresh wrapper, so separate collectors never share one. If
        // upstream suspends, its marker is passed back so the caller suspends as well; otherwise
        // collection has finished and Unit is returned.
        Object result = upstream.collect(new MotionThresholdCollector(collector, this), continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
