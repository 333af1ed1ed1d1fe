package cz.talsator.annie2.adapter;

import kotlin.n0.d.n_2;

import o.j_2;
import o.m_2;

final class UnitResultCall<T> extends CallDelegate {
   @Override
   public void enqueueImpl(m_2 callback) {
      n_2.e(callback, "callback");
      // Wraps the caller's callback so each outcome is converted before it arrives.
      this.getProxy().i0(new UnitResultCallback(this, callback));
   }

   @Override
   public UnitResultCall cloneImpl() {
      // Clones the inner call and wraps the copy again, so the clone converts results the same
      // way.
      j_2 clonedProxy = this.getProxy().clone();
      n_2.d(clonedProxy, "proxy.clone()");
      return new UnitResultCall(clonedProxy);
   }

   public UnitResultCall(j_2 proxy) {
      super(proxy);
      n_2.e(proxy, "proxy");
   }
}
