/*
 * Holds the suspended state of SubjectsViewModel.setKick between resumptions. label records the
 * step to resume at, L$0 to L$2 keep values saved across suspension points, and result receives
 * the value the coroutine is resumed with.
 */
package cz.talsator.clones.ui.subjects;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c="cz.talsator.clones.ui.subjects.SubjectsViewModel", f="SubjectsViewModel.kt", l={261, 262, 265}, m="setKick")
final class SetKickContinuation extends ContinuationImpl {
    int label;
    Object L$0;
    Object L$1;
    Object L$2;
    Object result;

    final SubjectsViewModel this$0;

    SetKickContinuation(SubjectsViewModel subjectsViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = subjectsViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks label as a resumption through this continuation and is kept apart
        // from the step number in the lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.setKick(null, this);
    }
}
