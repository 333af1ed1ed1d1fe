/*
 * Suspension frame for ControlSession.applyTorch, annotated as setTorch of ChildSlaveSubject. A
 * torch byte and a state object are kept with it between steps.
 */
package cz.talsator.annie2.core2.subject.slave.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.annie2.core2.subject.slave.ChildSlaveSubject", f = "ChildSlaveSubject.kt", l = {168, 185}, m = "setTorch")
final class SetTorchContinuation extends ContinuationImpl {
    Object result;
    Object state;
    int label;
    byte torch;

    final ControlSession session;

    SetTorchContinuation(ControlSession session, Continuation continuation) {
        super(continuation);
        this.session = session;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value and sets label's sign bit while keeping its step bits. It then
        // re-enters applyTorch with this frame and returns its result or the suspension marker.
        result = obj;
        label |= Integer.MIN_VALUE;
        return session.applyTorch((byte) 0, this);
    }
}
