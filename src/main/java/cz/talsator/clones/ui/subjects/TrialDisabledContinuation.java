/*
 * Keeps the suspended state of SubjectsViewModel.isTrialDisabled across its one suspension point
 * and re-enters it when the awaited result arrives.
 */
package cz.talsator.clones.ui.subjects;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.clones.ui.subjects.SubjectsViewModel", f = "SubjectsViewModel.kt", l = {273}, m = "isTrialDisabled")
final class TrialDisabledContinuation extends ContinuationImpl {
    // No spill fields are needed; label alone records where isTrialDisabled stands.
    int label;
    Object result;
    final SubjectsViewModel viewModel;

    TrialDisabledContinuation(SubjectsViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the call as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // isTrialDisabled takes only this object, reads the resumed value from result, and
        // continues from the saved label.
        return this.viewModel.isTrialDisabled(this);
    }
}
