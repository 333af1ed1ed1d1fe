/*
 * Holds the state of RegisterViewModel.getTrialWarningMessage while it is suspended. L$0 keeps a
 * saved local value, label records the point at which to continue, and result stores the value
 * delivered when the method is resumed.
 */
package cz.talsator.annie2.register;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(  c = "cz.talsator.annie2.register.RegisterViewModel",
        f = "RegisterViewModel.kt",
        l = {63, 64, 64, 64},
        m = "getTrialWarningMessage"
)
final class TrialWarningContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final RegisterViewModel this$0;

    TrialWarningContinuation( RegisterViewModel viewModel, Continuation completion) {
        super(completion);
        this$0 = viewModel;
    }

    @Override
    public final Object invokeSuspend( Object result) {
        this.result = result;
        // Setting the sign bit of label tells getTrialWarningMessage that it is being resumed
        // through this object rather than being called fresh, so the method reuses this
        // continuation instead of wrapping it in a new one.
        label |= Integer.MIN_VALUE;
        return this$0.getTrialWarningMessage((Continuation)this);
    }
}
