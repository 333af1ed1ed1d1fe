/*
 * Retrofit Call whose enqueue wraps the caller's callback in a ResultCallback bound to this call,
 * so results arrive as Either values. cloneImpl clones the proxy and wraps the copy in a new
 * ResultCall.
 */
package cz.talsator.annie2.adapter;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;

final class ResultCall<T> extends CallDelegate {
   @Override
   public void enqueueImpl(Callback callback) {
      Intrinsics.checkNotNullParameter(callback, "callback");
      this.getProxy().enqueue(new ResultCallback(this, callback));
   }

   @Override
   public ResultCall cloneImpl() {
      Call clonedProxy = this.getProxy().clone();
      Intrinsics.checkNotNullExpressionValue(clonedProxy, "proxy.clone()");
      return new ResultCall(clonedProxy);
   }

   public ResultCall(Call proxy) {
      super(proxy);
      Intrinsics.checkNotNullParameter(proxy, "proxy");
   }
}
