/*
 * Holds the suspended state of ParentViewModel.bindChart between resumptions: first and second
 * hold objects for the function, result receives the value it is resumed with, and label tracks
 * where to continue.
 */
package cz.talsator.clones.ui.parent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.clones.ui.parent.ParentViewModel", f = "ParentViewModel.kt", l = {355, 355}, m = "bindChart")
final class BindChartContinuation extends ContinuationImpl {

    Object first;
    Object second;
    Object result;
    int label;
    final ParentViewModel viewModel;

    BindChartContinuation(ParentViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit of label marks this frame as being resumed, so bindChart continues
        // from it instead of starting over.
        label |= 0x80000000;
        return viewModel.bindChart(null, this);
    }
}
