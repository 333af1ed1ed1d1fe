package cz.talsator.annie2.network;

import cz.talsator.annie2.storage.AcceptLanguageBuilder;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AcceptLanguageInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // toHeaderValue() is evaluated on every request, so each request gets the value current
        // at that moment.
        builder.header("Accept-Language", AcceptLanguageBuilder.INSTANCE.toHeaderValue());
        return chain.proceed(builder.build());
    }
}
