/*
 * The callback BillingSetupCoroutine runs with the loaded SKU details. It hands the list,
 * unsorted, to m on the holder that PlayBillingViewModel.getSkusData returns for the view model
 * reached through the setup listener.
 */
package cz.talsator.annie2.billing;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SkuListCallback extends Lambda implements Function1 {
    final BillingSetupCoroutine this$0;

    SkuListCallback(BillingSetupCoroutine outer) {
        super(1);
        this.this$0 = outer;
    }

    @Override
    public Object invoke(Object arg) {
        this.submitSkus(((List) arg));
        return Unit.INSTANCE;
    }

    public final void submitSkus(List<? extends SkuDetails> skuDetails) {
        PlayBillingViewModel.getSkusData(this.this$0.this$0.viewModel).m(skuDetails);
    }
}
