/*
 * Carries the suspended state of ChildViewModel.setNotifications, which suspends at two points. On
 * resumption it stores the result, flags the label and re-enters the method with itself.
 */
package cz.talsator.clones.ui.child;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.clones.ui.child.ChildViewModel", f = "ChildViewModel.kt", l = {235, 236}, m = "setNotifications")
final class SetNotificationsContinuation extends ContinuationImpl {
    boolean Z$0;
    boolean Z$1;
    boolean Z$2;
    boolean Z$3;
    boolean Z$4;
    int label;
    Object result;
    final ChildViewModel this$0;

    SetNotificationsContinuation(ChildViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // All five boolean arguments are fixed to false on re-entry. Their original values cannot
        // come from these arguments and must be read from the continuation.
        return this.this$0.setNotifications(false, false, false, false, false, this);
    }
}
