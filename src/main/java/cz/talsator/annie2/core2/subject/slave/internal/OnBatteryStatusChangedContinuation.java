/*
 * Suspension frame for ControlSession.sendBatteryStatus, annotated as onBatteryStatusChanged of
 * ChildSlaveSubject. It carries the battery level, battery state, charging flag, previous state
 * and a status code between the steps of that call.
 */
package cz.talsator.annie2.core2.subject.slave.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.annie2.core2.subject.slave.ChildSlaveSubject", f = "ChildSlaveSubject.kt", l = {191, 203, 205, 214, 216}, m = "onBatteryStatusChanged$core2_noscreenshotRelease")
final class OnBatteryStatusChangedContinuation extends ContinuationImpl {
    byte batteryLevel;
    Object batteryState;
    boolean charging;
    Object previousState;

    Object result;
    int label;
    int statusCode;

    final ControlSession session;

    OnBatteryStatusChangedContinuation(ControlSession session, Continuation continuation) {
        super(continuation);
        this.session = session;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value and sets label's sign bit while keeping its step bits. It then
        // re-enters sendBatteryStatus with this frame and returns its result or the suspension
        // marker.
        result = obj;
        label |= Integer.MIN_VALUE;
        return session.sendBatteryStatus(null, (byte) 0, this);
    }
}
