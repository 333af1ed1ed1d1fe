/*
 * Suspension frame for ControlSession.handleNextCamera, annotated as onNextCameraMessageReceived
 * of ChildSlaveSubject. A message object is carried along with the resumed value and the step
 * counter.
 */
package cz.talsator.annie2.core2.subject.slave.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.annie2.core2.subject.slave.ChildSlaveSubject", f = "ChildSlaveSubject.kt", l = {523, 531, 535}, m = "onNextCameraMessageReceived")
final class OnNextCameraMessageReceivedContinuation extends ContinuationImpl {
    Object message;
    Object result;
    int label;

    final ControlSession session;

    OnNextCameraMessageReceivedContinuation(ControlSession session, Continuation continuation) {
        super(continuation);
        this.session = session;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value and sets label's sign bit while keeping its step bits. It then
        // calls handleNextCamera with this frame as its only argument and returns its result or
        // the suspension marker.
        result = obj;
        label |= Integer.MIN_VALUE;
        return session.handleNextCamera(this);
    }
}
