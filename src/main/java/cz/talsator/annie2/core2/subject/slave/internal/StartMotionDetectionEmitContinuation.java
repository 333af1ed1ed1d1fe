/*
 * Suspension frame for MotionThresholdCollector.emit. Its annotation ties it to the emit of the
 * map step inside ChildSlaveSubject.startMotionDetection, for debuggers.
 */
package cz.talsator.annie2.core2.subject.slave.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.annie2.core2.subject.slave.ChildSlaveSubject$startMotionDetection$$inlined$map$1$2", f = "ChildSlaveSubject.kt", l = 135, m = "emit")
public final class StartMotionDetectionEmitContinuation extends ContinuationImpl {
    Object result;
    int label;
    Object value;

    final MotionThresholdCollector collector;

    public StartMotionDetectionEmitContinuation(MotionThresholdCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value and sets label's sign bit while keeping its step bits. It then
        // re-enters emit with this frame and returns its result, which may be the suspension
        // marker.
        result = obj;
        label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
