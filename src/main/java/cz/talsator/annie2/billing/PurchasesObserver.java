/*
 * Turns each emitted purchase list into its own coroutine. onChanged launches a PurchaseProcessor
 * in the stored scope and passes it this observer, which carries the processor and channel it was
 * built with. Because every change starts a separate job, nothing here waits for the handling of
 * an earlier list to finish.
 */
package cz.talsator.annie2.billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

import kotlinx.coroutines.channels.SendChannel;

public final class PurchasesObserver implements androidx.lifecycle.Observer<List<? extends Purchase>> {
    final RegistrationFlowCoroutine processor;
    final kotlinx.coroutines.CoroutineScope scope;
    final SendChannel channel;

    @Override  // androidx.lifecycle.Observer
    public final void onChanged(List<? extends Purchase> list) {
        // The cast only narrows the wildcard type; the same list object is passed on.
        kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, continuation) -> new PurchaseProcessor(this, (List<Purchase>) list).process(continuation));
    }

    PurchasesObserver(RegistrationFlowCoroutine processor, kotlinx.coroutines.CoroutineScope scope, SendChannel channel) {
        this.processor = processor;
        this.scope = scope;
        this.channel = channel;
    }
}
