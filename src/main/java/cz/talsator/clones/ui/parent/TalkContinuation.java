/*
 * State of a suspended ParentViewModel.talk call, including a boolean slot. On resumption the
 * delivered value is stored and talk is called again.
 */
package cz.talsator.clones.ui.parent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Continuation for {@code ParentViewModel.talk}.
 */
@DebugMetadata(c = "cz.talsator.clones.ui.parent.ParentViewModel", f = "ParentViewModel.kt", l = {284, 284, 286,
        286}, m = "talk")
final class TalkContinuation extends ContinuationImpl {
    Object result;
    Object L$0;
    boolean Z$0;
    // Resume point, flagged with the sign bit on each resumption.
    int label;

    final ParentViewModel viewModel;

    TalkContinuation(final ParentViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final java.lang.Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters talk with a literal false and this continuation.
        return this.viewModel.talk(false, this);
    }
}
