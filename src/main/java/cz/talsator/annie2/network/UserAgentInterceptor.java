/*
 * OkHttp interceptor that copies the scope's User-Agent property into the User-Agent header.
 */
package cz.talsator.annie2.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {
    final HttpClientInitializer owner;

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // The property is read fresh on each request. If it is null, the request's own User-Agent,
        // if any, is left alone; otherwise header() replaces it.
        String userAgent = this.owner.getScope().getPropertyOrNull("User-Agent");
        if (userAgent != null) {
            builder.header("User-Agent", userAgent);
        }
        return chain.proceed(builder.build());
    }

    public UserAgentInterceptor(HttpClientInitializer owner) {
        this.owner = owner;
    }
}
