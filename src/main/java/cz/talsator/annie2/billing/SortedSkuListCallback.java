package cz.talsator.annie2.billing;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Receives loaded SKU details and publishes them sorted by price, cheapest first. sortedWith
 * returns a new list and keeps equal prices in their original order; the sorted list goes to m on
 * the holder from getSortedSkuListData.
 */
final class SortedSkuListCallback extends Lambda implements Function1 {
    final BillingSetupCoroutine this$0;

    SortedSkuListCallback(BillingSetupCoroutine outer) {
        super(1);
        this.this$0 = outer;
    }

    @Override
    public Object invoke(Object arg) {
        this.submitSortedSkuList(((List) arg));
        return Unit.INSTANCE;
    }

    public final void submitSortedSkuList(List<? extends SkuDetails> skuDetails) {
        PlayBillingViewModel.getSortedSkuListData(this.this$0.this$0.viewModel).m(CollectionsKt.sortedWith(skuDetails, new SkuDetailsSortComparator()));
    }
}
