/*
 * Suspension frame for StartViewModel.hasGroup. invokeSuspend stores the resumed value in result
 * and re-enters hasGroup with this frame so the call can continue.
 */
package cz.talsator.clones.ui.start;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.clones.ui.start.StartViewModel", f = "StartViewModel.kt", l = 118, m = "hasGroup")
final class HasGroupContinuation extends ContinuationImpl {
    int label;
    Object result;
    final StartViewModel this$0;

    HasGroupContinuation(StartViewModel startViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = startViewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The OR sets only the top bit, so the lower bits of label keep whatever they held before.
        // This frame has no saved object slots.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.hasGroup(this);
    }
}
