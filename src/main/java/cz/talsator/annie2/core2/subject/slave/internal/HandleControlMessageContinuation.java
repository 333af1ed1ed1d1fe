/*
 * Suspension frame for ControlSession.handleControlMessage. It keeps the resumed value and the
 * step counter so the call can continue where it paused, and its annotation ties it to
 * ChildSlaveSubject.handleControlMessage for debuggers.
 */
package cz.talsator.annie2.core2.subject.slave.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.annie2.core2.subject.slave.ChildSlaveSubject", f = "ChildSlaveSubject.kt", l = {462, 466, 470, 474, 480}, m = "handleControlMessage")
final class HandleControlMessageContinuation extends ContinuationImpl {
    Object result;
    int label;

    final ControlSession session;

    HandleControlMessageContinuation(ControlSession session, Continuation continuation) {
        super(continuation);
        this.session = session;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value and sets label's sign bit while keeping its step bits. It then
        // re-enters handleControlMessage with this frame and returns that call's result, possibly
        // the suspension marker.
        result = obj;
        label |= Integer.MIN_VALUE;
        return session.handleControlMessage(null, this);
    }
}
