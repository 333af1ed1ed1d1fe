/*
 * Suspension frame for ControlSession.onAudioLevel, annotated as onAudioLevelChanged of
 * ChildSlaveSubject. The audioLevel byte and the state object travel with the frame between steps.
 */
package cz.talsator.annie2.core2.subject.slave.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.annie2.core2.subject.slave.ChildSlaveSubject", f = "ChildSlaveSubject.kt", l = {235, 244}, m = "onAudioLevelChanged$core2_noscreenshotRelease")
final class OnAudioLevelChangedContinuation extends ContinuationImpl {
    byte audioLevel;
    Object result;
    int label;
    Object state;

    final ControlSession session;

    OnAudioLevelChangedContinuation(ControlSession session, Continuation continuation) {
        super(continuation);
        this.session = session;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Records the resumed value and sets label's sign bit while keeping its lower step bits.
        // It then calls onAudioLevel again with this frame and hands back whatever it returns,
        // including the suspension marker.
        result = obj;
        label |= Integer.MIN_VALUE;
        return session.onAudioLevel((byte) 0, this);
    }
}
