package cz.talsator.annie2.adapter;

import arrow.core.Either;
import cz.talsator.annie2.rest.result.HttpError;
import cz.talsator.annie2.rest.result.Idle;
import cz.talsator.annie2.rest.result.ResultMarker;

import okhttp3.ResponseBody;

import retrofit2.Response;

public abstract class ResponseResults {
   public static final Either toResult(Response response) {
      return parseResponse(response);
   }

   /**
    * A successful response with a body gives Either.Right holding the body. One without a body gives Idle.
    * Otherwise the result is HttpError with code() and the error body's text, or null if there is no
    * error body.
    */
   private static final <T> Either<ResultMarker, T> parseResponse(Response<T> response) {
      try {
         Either result;
         if (response.isSuccessful()) {
            T body = response.body();
            if (body == null) {
               result = new Either.Left<>(Idle.INSTANCE);
            } else {
               result = new Either.Right<>(body);
            }

            return result;
         } else {
            ResponseBody errorBody = response.errorBody();
            result = new Either.Left<>(new HttpError(response.code(), errorBody != null ? errorBody.string() : null));
            return result;
         }
      } catch (Throwable throwable) {
         // Any exception, checked ones included, propagates to the caller unwrapped.
         throw sneakyThrow(throwable);
      }
   }

   // Rethrows a checked exception without declaring it
   private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
      throw (E) thrown;
   }
}
