/*
 * Callback placed between the wrapped call and the caller's callback. It turns transport failures
 * and HTTP responses into an Either and hands it to the delegate, naming resultCall as the source
 * rather than the inner call.
 */
package cz.talsator.annie2.adapter;

import arrow.core.Either;
import cz.talsator.annie2.rest.result.NetworkError;
import cz.talsator.annie2.rest.result.UnknownError;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every outcome, failure included, is delivered through the delegate's onResponse, so the
 * delegate's onFailure is never called from here.
 */
public final class ResultCallback implements Callback {
   // $FF: synthetic field
   final ResultCall resultCall;
   // $FF: synthetic field
   final Callback delegate;

   @Override
   public void onFailure(Call call, Throwable throwable) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(throwable, "throwable");
      Either failure;
      // IOException failures become NetworkError; any other Throwable becomes UnknownError, and
      // both go on the Left side.
      if (throwable instanceof IOException) {
         failure = new Either.Left<>(new NetworkError((IOException) throwable));
      } else {
         failure = new Either.Left<>(new UnknownError(throwable));
      }

      Either result = failure;
      // Response.success wraps even a failed call, so the delegate sees success and gets the error
      // as data inside the Either.
      this.delegate.onResponse(this.resultCall, Response.success(result));
   }

   @Override
   public void onResponse(Call call, Response response) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(response, "response");
      Either result = ResponseResults.toResult(response);
      // A successful body becomes Right, while an empty success or an HTTP error becomes a Left
      // marker.
      this.delegate.onResponse(this.resultCall, Response.success(result));
   }

   ResultCallback(ResultCall resultCall, Callback delegate) {
      this.resultCall = resultCall;
      this.delegate = delegate;
   }
}
