package cz.talsator.annie2.adapter;

import cz.talsator.annie2.rest.result.HttpError;
import cz.talsator.annie2.rest.result.Idle;
import cz.talsator.annie2.storage.error.ResponseError;

import l.c2;

import o.s1;

public abstract class ResponseResults {
   public static final e.a.g_2 toResult(s1 response) {
      return parseResponse(response);
   }

   /**
    * A successful response with a body gives f_2 holding the body. One without a body gives Idle.
    * Otherwise the result is HttpError with b() and the error body's text, or null if there is no
    * error body.
    */
   private static final <T> e.a.g_2<ResponseError, T> parseResponse(s1<T> response) {
      try {
         e.a.g_2 result;
         if (response.e()) {
            T body = response.a();
            if (body == null) {
               result = e.a.d_2.c.a(Idle.INSTANCE);
            } else {
               result = e.a.f_2.c.a(body);
            }

            return result;
         } else {
            c2 errorBody = response.d();
            result = e.a.d_2.c.a(new HttpError(response.b(), errorBody != null ? errorBody.j() : null));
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
