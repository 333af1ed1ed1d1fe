package cz.talsator.annie2.billing;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

import kotlinx.coroutines.m4.c1;

final class SkuDetailsObserver<T> implements Observer<List<? extends SkuDetails>> {
  final c1 channel;

  SkuDetailsObserver(c1 channel) {
    this.channel = channel;
  }

  @Override
  public final void onChanged(List<? extends SkuDetails> list) {
    q.a.d_2.a("Available in-apps: " + list);
    this.channel.offer(kotlin.Unit.INSTANCE);
  }
}
