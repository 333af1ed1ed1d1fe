/*
 * Suspension frame for ControlSession.setVpnStatus, annotated as onVpnChanged of
 * ChildSlaveSubject. It holds only the resumed value, the step counter and the session.
 */
package cz.talsator.annie2.core2.subject.slave.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.annie2.core2.subject.slave.ChildSlaveSubject", f = "ChildSlaveSubject.kt", l = 265, m = "onVpnChanged$core2_noscreenshotRelease")
final class OnVpnChangedContinuation extends ContinuationImpl {
    Object result;
    int label;

    final ControlSession session;

    OnVpnChangedContinuation(ControlSession session, Continuation continuation) {
        super(continuation);
        this.session = session;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Records the resumed value and sets label's sign bit while keeping its step bits. It then
        // re-enters setVpnStatus with this frame and returns its result, possibly the suspension
        // marker.
        result = obj;
        label |= Integer.MIN_VALUE;
        return session.setVpnStatus(null, this);
    }
}
