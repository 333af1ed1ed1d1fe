/*
 * Suspension frame for ControlSession.sendActiveState, annotated as onActiveChanged of
 * ChildSlaveSubject. Besides result and label, it carries one extra object, state, from one step
 * to the next.
 */
package cz.talsator.annie2.core2.subject.slave.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.annie2.core2.subject.slave.ChildSlaveSubject", f = "ChildSlaveSubject.kt", l = {272, 276, 278}, m = "onActiveChanged$core2_noscreenshotRelease")
final class OnActiveChangedContinuation extends ContinuationImpl {
    Object result;
    int label;
    Object state;

    final ControlSession session;

    OnActiveChangedContinuation(ControlSession session, Continuation continuation) {
        super(continuation);
        this.session = session;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Records the resumed value and sets label's sign bit while keeping its step bits. It then
        // re-enters sendActiveState with this frame and returns its result, which may be the
        // suspension marker.
        result = obj;
        label |= Integer.MIN_VALUE;
        return session.sendActiveState(null, this);
    }
}
