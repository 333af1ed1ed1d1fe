/*
 * OkHttp interceptor adding an x-device-uuid header taken from the owner's Koin scope property of
 * the same name.
 */
package cz.talsator.annie2.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class DeviceUuidInterceptor implements Interceptor {
    final HttpClientInitializer owner;

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // The property is read on every request, so a value set later affects later requests. When
        // it is absent, the request passes through unchanged.
        String deviceUuid = this.owner.getScope().getPropertyOrNull("x-device-uuid");
        if (deviceUuid != null) {
            builder.header("x-device-uuid", deviceUuid);
        }
        return chain.proceed(builder.build());
    }

    public DeviceUuidInterceptor(HttpClientInitializer owner) {
        this.owner = owner;
    }
}
