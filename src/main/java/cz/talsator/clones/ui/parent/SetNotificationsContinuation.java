/*
 * Holds the suspended state of ParentViewModel.setNotifications, which takes five boolean settings
 * kept in flag0 to flag4. result receives the resumed value and label the resume point.
 */
package cz.talsator.clones.ui.parent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.clones.ui.parent.ParentViewModel", f = "ParentViewModel.kt", l = {323, 324}, m = "setNotifications")
final class SetNotificationsContinuation extends ContinuationImpl {

    boolean flag0;
    boolean flag1;
    boolean flag2;
    boolean flag3;
    boolean flag4;
    Object result;
    int label;
    final ParentViewModel viewModel;

    SetNotificationsContinuation(ParentViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit marks a resumption, so setNotifications reads its saved flags from this
        // frame.
        label |= 0x80000000;
        return viewModel.setNotifications(false, false, false, false, false, this);
    }
}
