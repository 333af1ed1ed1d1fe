/*
 * Tags every outgoing request with a fresh random x-request-id header.
 */
package cz.talsator.annie2.network;

import java.io.IOException;

import org.apache.commons.lang3.RandomStringUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class RequestIdInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // five random alphanumeric characters
        String requestId = RandomStringUtils.randomAlphanumeric(5);
        // With 62 possible characters the ID has 62^5 = 916,132,832 values, so collisions are rare
        // but possible. header() replaces any existing value.
        builder.header("x-request-id", requestId);
        return chain.proceed(builder.build());
    }
}
