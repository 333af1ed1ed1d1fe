package cz.talsator.annie2.billing;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.m4.c1;

/**
 * Turns each SKU list update into a bare Unit signal on channel, so receivers never get the list
 * itself.
 */
final class SubscriptionSkuObserver<T> implements androidx.lifecycle.Observer<List<? extends SkuDetails>> {
    final c1 channel;

    @Override  // androidx.lifecycle.Observer
    public final void onChanged(List<? extends SkuDetails> list) {
        q.a.d_2.a("Available subscriptions: " + list);
        this.channel.offer(Unit.INSTANCE);
    }

    SubscriptionSkuObserver(c1 channel) {
        this.channel = channel;
    }
}
