/*
 * Holds the suspended state of SubjectsViewModel.delete between its suspension points and
 * re-enters delete when the awaited operation completes.
 */
package cz.talsator.clones.ui.subjects;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.clones.ui.subjects.SubjectsViewModel", f = "SubjectsViewModel.kt", l = {142, 142, 142, 142}, m = "delete-eVBi1QI")
final class DeleteSubjectContinuation extends ContinuationImpl {
    // spill0 and spill1 keep values that must survive a suspension, and label records which
    // suspension point delete resumes from.
    Object spill0;
    Object spill1;
    int label;
    Object result;
    final SubjectsViewModel viewModel;

    DeleteSubjectContinuation(SubjectsViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the call as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // The resumed value stored in result is read back by delete, which is re-entered with this
        // object so it continues from the saved label instead of starting over.
        return this.viewModel.delete(null, this);
    }
}
