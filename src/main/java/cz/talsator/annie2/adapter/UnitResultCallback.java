package cz.talsator.annie2.adapter;

import cz.talsator.annie2.rest.result.HttpError;
import cz.talsator.annie2.rest.result.NetworkError;
import cz.talsator.annie2.rest.result.UnknownError;

import java.io.IOException;

import kotlin.f0;
import kotlin.n0.d.n_2;

import l.c2;

import o.j_2;
import o.m_2;
import o.s1;

/**
 * Works like ResultCallback but never reads a success body: success carries f0.a, and failures
 * carry the error.
 */
public final class UnitResultCallback implements m_2 {
   // $FF: synthetic field
   final UnitResultCall resultCall;
   // $FF: synthetic field
   final m_2 delegate;

   @Override
   public void a(j_2 call, Throwable throwable) {
      n_2.e(call, "call");
      n_2.e(throwable, "throwable");
      e.a.g_2 failure;
      // An IOException becomes a NetworkError; any other Throwable becomes an UnknownError.
      if (throwable instanceof IOException) {
         failure = e.a.d_2.c.a(new NetworkError((IOException) throwable));
      } else {
         failure = e.a.d_2.c.a(new UnknownError(throwable));
      }

      e.a.g_2 result = failure;
      // Reports against the UnitResultCall, so the delegate sees the call it enqueued.
      this.delegate.b(this.resultCall, s1.h(result));
   }

   @Override
   public void b(j_2 call, s1 response) {
      // Any exception, checked ones included, propagates to the caller unwrapped.
      try {
         n_2.e(call, "call");
         n_2.e(response, "response");
         e.a.g_2 outcome;
         // Success depends only on e(); any body that is present is ignored.
         if (response.e()) {
            outcome = e.a.f_2.c.a(f0.a);
         } else {
            c2 errorBody = response.d();
            // The error text is null when the response has no error body.
            outcome = e.a.d_2.c.a(new HttpError(response.b(), (errorBody != null ? errorBody.j() : null)));
         }

         e.a.g_2 result = outcome;
         this.delegate.b(this.resultCall, s1.h(result));
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   UnitResultCallback(UnitResultCall resultCall, m_2 delegate) {
      this.resultCall = resultCall;
      this.delegate = delegate;
   }

   // Rethrows a checked exception without declaring it
   private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
      throw (E) thrown;
   }
}
