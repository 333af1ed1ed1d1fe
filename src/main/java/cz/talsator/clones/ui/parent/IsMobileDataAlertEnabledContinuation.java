/*
 * Keeps the in-progress state of ParentViewModel.isMobileDataAlertEnabled across a suspension.
 * invokeSuspend records the resumed value and calls that method again with itself.
 */
package cz.talsator.clones.ui.parent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Continuation for {@code ParentViewModel.isMobileDataAlertEnabled}.
 */
@DebugMetadata(c = "cz.talsator.clones.ui.parent.ParentViewModel", f = "ParentViewModel.kt", l = {365, 365}, m = "isMobileDataAlertEnabled")
final class IsMobileDataAlertEnabledContinuation extends ContinuationImpl {
    // Outcome delivered on resumption, consumed by the method it re-enters.
    Object result;
    int label;

    final ParentViewModel viewModel;

    IsMobileDataAlertEnabledContinuation(final ParentViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final java.lang.Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit leaves the existing step intact, e.g. label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.isMobileDataAlertEnabled(this);
    }
}
