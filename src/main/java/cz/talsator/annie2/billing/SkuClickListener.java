/*
 * Handles a tap on a product row. The listener first logs a "purchase_click" analytics event whose
 * item_name is the product's subscription period. It then launches updateSkuView in the lifecycle
 * scope of the fragment's view, so the work is cancelled when that view is destroyed. The fragment
 * and SKU details are kept for both steps.
 */
package cz.talsator.annie2.billing;

import android.view.View;

import androidx.core.os.BundleKt;
import androidx.lifecycle.LifecycleOwnerKt;

import com.android.billingclient.api.SkuDetails;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import kotlin.TuplesKt;

final class SkuClickListener implements View.OnClickListener {
    final BillingFragment fragment;
    final SkuDetails skuDetails;

    SkuClickListener(BillingFragment fragment, BillingPlan plan, boolean lowSub, SkuDetails skuDetails, Object holder) {
        this.fragment = fragment;
        this.skuDetails = skuDetails;
    }

    @Override
    public final void onClick(View view) {
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("purchase_click", BundleKt.bundleOf(TuplesKt.to("item_name", this.skuDetails.getSubscriptionPeriod())));
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> SkuViewUpdaterKt.updateSkuView(this, continuation));
    }
}
