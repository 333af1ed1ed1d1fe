/*
 * Sits between the wrapped call and the caller's callback, and hands every outcome to the
 * delegate's onResponse as an Either, naming resultCall as the source. Transport failures become
 * NetworkError for IOException and UnknownError otherwise. HTTP responses split on isSuccessful
 * into Unit or HttpError.
 */
package cz.talsator.annie2.adapter;

import arrow.core.Either;
import cz.talsator.annie2.rest.result.HttpError;
import cz.talsator.annie2.rest.result.NetworkError;
import cz.talsator.annie2.rest.result.UnknownError;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Works like ResultCallback but never reads a success body: success carries Unit.INSTANCE, and failures
 * carry the error.
 */
public final class UnitResultCallback implements Callback {
   // $FF: synthetic field
   final UnitResultCall resultCall;
   // $FF: synthetic field
   final Callback delegate;

   @Override
   public void onFailure(Call call, Throwable throwable) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(throwable, "throwable");
      Either failure;
      if (throwable instanceof IOException) {
         failure = new Either.Left<>(new NetworkError((IOException) throwable));
      } else {
         failure = new Either.Left<>(new UnknownError(throwable));
      }

      Either result = failure;
      // The failure goes through onResponse wrapped in Response.success, so the delegate gets it
      // as data rather than through onFailure.
      this.delegate.onResponse(this.resultCall, Response.success(result));
   }

   @Override
   public void onResponse(Call call, Response response) {
      try {
         Intrinsics.checkNotNullParameter(call, "call");
         Intrinsics.checkNotNullParameter(response, "response");
         Either outcome;
         // For example, a 204 and a 200 carrying JSON both give Right(Unit.INSTANCE), while a 404
         // takes the else branch.
         if (response.isSuccessful()) {
            outcome = new Either.Right<>(Unit.INSTANCE);
         } else {
            ResponseBody errorBody = response.errorBody();
            // A 500 whose error body is the text oops gives HttpError(500, "oops"). Reading the
            // body with string() can throw IOException, which escapes through sneakyThrow rather
            // than becoming a NetworkError.
            outcome = new Either.Left<>(new HttpError(response.code(), (errorBody != null ? errorBody.string() : null)));
         }

         Either result = outcome;
         this.delegate.onResponse(this.resultCall, Response.success(result));
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   UnitResultCallback(UnitResultCall resultCall, Callback delegate) {
      this.resultCall = resultCall;
      this.delegate = delegate;
   }

   // Rethrows a checked exception without declaring it
   private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
      throw (E) thrown;
   }
}
