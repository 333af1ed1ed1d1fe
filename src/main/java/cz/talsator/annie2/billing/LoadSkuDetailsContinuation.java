/*
 * Keeps the suspended state of PlayBillingViewModel.loadSkuDetails while that call is suspended.
 * On resumption, invokeSuspend stores the delivered result, flags label, and calls loadSkuDetails
 * again. It passes this object as the continuation and null for the other three arguments, so the
 * call continues with this continuation.
 */
package cz.talsator.annie2.billing;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.annie2.billing.PlayBillingViewModel", f = "PlayBillingViewModel.kt", l = {268}, m = "loadSkuDetails")
final class LoadSkuDetailsContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final PlayBillingViewModel this$0;

    LoadSkuDetailsContinuation(PlayBillingViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit marks this continuation as resumed, so loadSkuDetails continues with it.
        this.label |= 0x80000000;
        return this.this$0.loadSkuDetails(null, null, null, this);
    }
}
