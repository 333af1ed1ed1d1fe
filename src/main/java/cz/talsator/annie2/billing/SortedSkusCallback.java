package cz.talsator.annie2.billing;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Publishes loaded SKU details sorted cheapest first through SkuDetailsAscComparator. sortedWith
 * builds a new list, so the input stays unchanged, and equal prices keep their order. The result
 * goes to m on the holder from getSortedSkusData.
 */
final class SortedSkusCallback extends Lambda implements Function1 {
    final BillingSetupCoroutine this$0;

    SortedSkusCallback(BillingSetupCoroutine outer) {
        super(1);
        this.this$0 = outer;
    }

    @Override
    public Object invoke(Object arg) {
        this.submitSortedSkus(((List) arg));
        return Unit.INSTANCE;
    }

    public final void submitSortedSkus(List<? extends SkuDetails> skuDetails) {
        PlayBillingViewModel.getSortedSkusData(this.this$0.this$0.viewModel).m(CollectionsKt.sortedWith(skuDetails, new SkuDetailsAscComparator()));
    }
}
