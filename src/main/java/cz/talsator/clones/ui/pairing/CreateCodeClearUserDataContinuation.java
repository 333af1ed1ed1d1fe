/*
 * Resume point for the suspending CreateCodeViewModel.clearUserData method. On resumption it
 * records the outcome in result and re-enters clearUserData with itself as the continuation.
 */
package cz.talsator.clones.ui.pairing;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.clones.ui.pairing.CreateCodeViewModel", f = "CreateCodeViewModel.kt", l = {107, 108}, m = "clearUserData")
final class CreateCodeClearUserDataContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final /*synthetic*/ CreateCodeViewModel this$0;

    CreateCodeClearUserDataContinuation(CreateCodeViewModel createCodeViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = createCodeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes, so the lower bits of label survive the OR.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.clearUserData(this);
    }
}
