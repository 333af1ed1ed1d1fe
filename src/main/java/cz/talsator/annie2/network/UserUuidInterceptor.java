/*
 * OkHttp interceptor adding an x-user-uuid header from the owner's Koin scope property of the same
 * name.
 */
package cz.talsator.annie2.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class UserUuidInterceptor implements Interceptor {
    final HttpClientInitializer owner;

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // The property is read on each request, so requests sent before it is set carry no
        // x-user-uuid header and later ones do.
        String userUuid = this.owner.getScope().getPropertyOrNull("x-user-uuid");
        if (userUuid != null) {
            builder.header("x-user-uuid", userUuid);
        }
        return chain.proceed(builder.build());
    }

    public UserUuidInterceptor(HttpClientInitializer owner) {
        this.owner = owner;
    }
}
