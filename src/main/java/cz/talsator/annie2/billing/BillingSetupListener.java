/*
 * Reacts to the billing client's connection result. Response code 0, the OK code of Play Billing,
 * first refreshes purchases on the view model and then launches BillingSetupCoroutine in the view
 * model's scope. Any other code is only logged with its debug message. A lost connection is
 * logged, and this listener does not reconnect.
 */
package cz.talsator.annie2.billing;

import android.annotation.SuppressLint;

import androidx.lifecycle.ViewModelKt;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

public final class BillingSetupListener implements BillingClientStateListener {
    /**
     * Package-visible so that callbacks started from this listener reach the view model through
     * their chain of this$0 fields.
     */
    final BillingViewModel viewModel;

    BillingSetupListener(BillingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    @SuppressLint("BinaryOperationInTimber")
    public void onBillingSetupFinished(BillingResult billingResult) {
        if(billingResult.getResponseCode() == 0) {
            this.viewModel.refreshPurchases();
            // viewModelScope cancels this coroutine when the view model is cleared.
            kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new BillingSetupCoroutine(this).run(continuation));
            return;
        }
        timber.log.Timber.w("Setup failed: " + billingResult.getResponseCode() + ' ' + billingResult.getDebugMessage());
    }

    @Override
    public void onBillingServiceDisconnected() {
        timber.log.Timber.w("Billing service disconnected");
    }
}
