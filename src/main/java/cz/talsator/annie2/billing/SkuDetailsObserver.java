/*
 * Turns each change of an observed SkuDetails list into a Unit signal on a coroutine channel. The
 * list is logged but not passed on, so receivers learn only that a change happened.
 */
package cz.talsator.annie2.billing;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

import kotlinx.coroutines.channels.SendChannel;

final class SkuDetailsObserver implements Observer<List<? extends SkuDetails>> {
  final SendChannel channel;

  SkuDetailsObserver(SendChannel channel) {
    this.channel = channel;
  }

  @Override
  public final void onChanged(List<? extends SkuDetails> list) {
    timber.log.Timber.d("Available in-apps: " + list);
    // offer does not suspend; when the channel cannot take the element right away, it returns
    // false and this signal is dropped.
    this.channel.offer(kotlin.Unit.INSTANCE);
  }
}
