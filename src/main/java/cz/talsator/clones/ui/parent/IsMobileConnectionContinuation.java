/*
 * Lets ParentViewModel.isMobileConnection suspend and later continue: the resumed value is saved
 * in result and the method is called again with this object.
 */
package cz.talsator.clones.ui.parent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Continuation for {@code ParentViewModel.isMobileConnection}.
 */
@DebugMetadata(c = "cz.talsator.clones.ui.parent.ParentViewModel", f = "ParentViewModel.kt", l = 186, m = "isMobileConnection")
final class IsMobileConnectionContinuation extends ContinuationImpl {
    Object result;

    /**
     * Resume point, with the sign bit set on every invokeSuspend.
     */
    int label;

    final ParentViewModel viewModel;

    IsMobileConnectionContinuation(final ParentViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final java.lang.Object invokeSuspend(Object result) {
        this.result = result;
        // OR rather than assignment, so label 0 becomes Integer.MIN_VALUE and nothing else
        // changes.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.isMobileConnection(this);
    }
}
