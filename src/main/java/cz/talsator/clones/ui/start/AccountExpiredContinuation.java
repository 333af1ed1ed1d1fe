package cz.talsator.clones.ui.start;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.clones.ui.start.StartViewModel", f = "StartViewModel.kt", l = {143, 145, 145}, m = "accountExpired")
final class AccountExpiredContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final StartViewModel this$0;

    AccountExpiredContinuation(StartViewModel startViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = startViewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit marks a resumption. accountExpired then continues from this
        // frame and its saved slots instead of starting a new call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.accountExpired(this);
    }
}
