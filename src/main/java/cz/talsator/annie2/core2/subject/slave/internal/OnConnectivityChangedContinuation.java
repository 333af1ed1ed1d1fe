/*
 * Suspension frame for ControlSession.sendConnectivity, annotated as onConnectivityChanged of
 * ChildSlaveSubject. It holds only the resumed value, the step counter and the owning session.
 */
package cz.talsator.annie2.core2.subject.slave.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.annie2.core2.subject.slave.ChildSlaveSubject", f = "ChildSlaveSubject.kt", l = 252, m = "onConnectivityChanged$core2_noscreenshotRelease")
final class OnConnectivityChangedContinuation extends ContinuationImpl {
    Object result;
    int label;

    final ControlSession session;

    OnConnectivityChangedContinuation(ControlSession session, Continuation continuation) {
        super(continuation);
        this.session = session;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Records the resumed value and sets label's sign bit while keeping its step bits. It then
        // re-enters sendConnectivity with this frame and returns its result, which may be the
        // suspension marker.
        result = obj;
        label |= Integer.MIN_VALUE;
        return session.sendConnectivity(null, this);
    }
}
