package cz.talsator.annie2.adapter;

import cz.talsator.annie2.rest.result.NetworkError;
import cz.talsator.annie2.rest.result.UnknownError;

import java.io.IOException;

import kotlin.n0.d.n_2;

import o.j_2;
import o.m_2;
import o.s1;

/**
 * Every outcome, failure included, is delivered through the delegate's b, so the delegate's a is
 * never called from here.
 */
public final class ResultCallback implements m_2 {
   // $FF: synthetic field
   final ResultCall resultCall;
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
      // Reports against the wrapping ResultCall, not the inner call, so the delegate sees the call
      // it enqueued.
      this.delegate.b(this.resultCall, s1.h(result));
   }

   @Override
   public void b(j_2 call, s1 response) {
      n_2.e(call, "call");
      n_2.e(response, "response");
      e.a.g_2 result = ResponseResults.toResult(response);
      this.delegate.b(this.resultCall, s1.h(result));
   }

   ResultCallback(ResultCall resultCall, m_2 delegate) {
      this.resultCall = resultCall;
      this.delegate = delegate;
   }
}
