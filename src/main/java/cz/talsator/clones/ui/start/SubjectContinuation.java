/*
 * Suspension frame whose invokeSuspend stores the resumed value, sets the top bit of label and
 * re-enters StartViewModel.loadSubjects with false and this frame.
 */
package cz.talsator.clones.ui.start;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.clones.ui.start.StartViewModel", f = "StartViewModel.kt", l = {157, 158, 160}, m = "getSubject")
final class SubjectContinuation extends ContinuationImpl {
    // Z$0 and L$0 hold a boolean and an object across a suspension, so they are available when
    // loadSubjects continues from this frame.
    boolean Z$0;
    Object L$0;
    int label;
    Object result;
    final StartViewModel this$0;

    SubjectContinuation(StartViewModel startViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = startViewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadSubjects(false, this);
    }
}
