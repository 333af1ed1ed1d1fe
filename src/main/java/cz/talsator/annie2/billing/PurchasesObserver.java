package cz.talsator.annie2.billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

import kotlinx.coroutines.m4.c1;

final class PurchasesObserver<T> implements androidx.lifecycle.Observer<List<? extends Purchase>> {
    final RegistrationFlowCoroutine processor;
    final kotlinx.coroutines.y0 scope;
    final c1 channel;

    @Override  // androidx.lifecycle.Observer
    public final void onChanged(List<? extends Purchase> list) {
        // Every emission launches its own PurchaseProcessor coroutine in scope. Nothing here waits
        // for an earlier list to finish processing.
        kotlinx.coroutines.i_2.d(this.scope, null, null, new PurchaseProcessor(this, list, null), 3, null);
    }

    PurchasesObserver(RegistrationFlowCoroutine processor, kotlinx.coroutines.y0 scope, c1 channel) {
        this.processor = processor;
        this.scope = scope;
        this.channel = channel;
    }
}
