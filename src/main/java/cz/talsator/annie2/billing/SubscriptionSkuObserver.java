package cz.talsator.annie2.billing;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.channels.SendChannel;

/**
 * Logs each list of available subscriptions and then sends a bare Unit signal on the channel.
 * offer does not suspend, so the signal is dropped when the channel cannot take it at once.
 */
final class SubscriptionSkuObserver implements androidx.lifecycle.Observer<List<? extends SkuDetails>> {
    final SendChannel channel;

    @Override  // androidx.lifecycle.Observer
    public final void onChanged(List<? extends SkuDetails> list) {
        timber.log.Timber.d("Available subscriptions: " + list);
        this.channel.offer(Unit.INSTANCE);
    }

    SubscriptionSkuObserver(SendChannel channel) {
        this.channel = channel;
    }
}
