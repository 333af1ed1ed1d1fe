package cz.talsator.annie2.adapter;

import kotlin.n0.d.n_2;

import l.r1;

import o.j_2;
import o.m_2;

/**
 * Wraps a call so its results can be retyped. cancel, k and s go straight to the wrapped call;
 * enqueueing and cloning go through subclasses.
 */
abstract class CallDelegate<TIn, TOut> implements j_2<TOut> {
   private final j_2<TIn> proxy;

   protected final j_2<TIn> getProxy() {
      return this.proxy;
   }

   public CallDelegate(j_2<TIn> proxy) {
      super();
      n_2.e(proxy, "proxy");
      this.proxy = proxy;
   }

   @Override
   public void cancel() {
      this.proxy.cancel();
   }

   @Override
   public final void i0(m_2<TOut> callback) {
      n_2.e(callback, "callback");
      // Subclasses wrap the callback so that results reach it in the output type.
      this.enqueueImpl(callback);
   }

   public abstract j_2<TOut> cloneImpl();

   @Override
   public r1 k() {
      r1 request = this.proxy.k();
      n_2.d(request, "proxy.request()");
      return request;
   }

   public abstract void enqueueImpl(m_2<TOut> callback);

   @Override
   public boolean s() {
      return this.proxy.s();
   }

   @Override
   public final j_2<TOut> clone() {
      // Subclasses return a new wrapper around a cloned proxy, so the copy keeps the same
      // conversion.
      return this.cloneImpl();
   }
}
