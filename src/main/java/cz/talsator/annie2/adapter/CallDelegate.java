/*
 * Wraps a Retrofit Call of one type so it can act as a Call of another type. Cancelling, request,
 * the canceled and executed flags, and timeout all go straight to the wrapped proxy. Enqueue and
 * clone are routed to enqueueImpl and cloneImpl, which subclasses supply.
 */
package cz.talsator.annie2.adapter;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;

abstract class CallDelegate<TIn, TOut> implements Call<TOut> {
   private final Call<TIn> proxy;

   protected final Call<TIn> getProxy() {
      return this.proxy;
   }

   public CallDelegate(Call<TIn> proxy) {
      super();
      // A null proxy is rejected here, so every forwarded method can use proxy without a null
      // check.
      Intrinsics.checkNotNullParameter(proxy, "proxy");
      this.proxy = proxy;
   }

   @Override
   public void cancel() {
      this.proxy.cancel();
   }

   @Override
   public final void enqueue(Callback<TOut> callback) {
      Intrinsics.checkNotNullParameter(callback, "callback");
      this.enqueueImpl(callback);
   }

   public abstract Call<TOut> cloneImpl();

   @Override
   public Request request() {
      Request request = this.proxy.request();
      Intrinsics.checkNotNullExpressionValue(request, "proxy.request()");
      return request;
   }

   public abstract void enqueueImpl(Callback<TOut> callback);

   @Override
   public boolean isCanceled() {
      return this.proxy.isCanceled();
   }

   @Override
   public boolean isExecuted() {
      return this.proxy.isExecuted();
   }

   @Override
   public okio.Timeout timeout() {
      return this.proxy.timeout();
   }

   @Override
   public retrofit2.Response<TOut> execute() {
      // Synchronous execution always throws; results come only through enqueue.
      throw new UnsupportedOperationException("suspend calls only enqueue");
   }

   @Override
   public final Call<TOut> clone() {
      return this.cloneImpl();
   }
}
