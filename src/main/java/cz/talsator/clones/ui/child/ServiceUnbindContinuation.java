/*
 * Carries the suspended state of ChildServiceConnection.unbound across a suspension. On
 * resumption, invokeSuspend stores the incoming result, marks the label and passes itself back
 * into unbound.
 */
package cz.talsator.clones.ui.child;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.clones.ui.child.ChildViewModel$serviceConnection$1", f = "ChildViewModel.kt", l = {128}, m = "unbound")
final class ServiceUnbindContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final ChildServiceConnection this$0;

    ServiceUnbindContinuation(ChildServiceConnection connection, Continuation continuation) {
        super(continuation);
        this.this$0 = connection;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks this object as a resumption rather than a fresh
        // call. By Kotlin coroutine convention, the callee clears the bit before it reads the
        // label.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.unbound(this);
    }
}
