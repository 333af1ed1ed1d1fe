/*
 * Sets the Android thread traffic-stats tag to 42, then passes the request on unchanged.
 */
package cz.talsator.annie2.network;

import android.net.TrafficStats;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class TrafficStatsInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        TrafficStats.setThreadStatsTag(42);
        return chain.proceed(chain.request());
    }
}
