// Stand-in for Firebase Performance's OkHttp wrapper (not served): runs the call and times it.
package com.google.firebase.perf.network;

import com.google.firebase.perf.metrics.Trace;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public final class FirebasePerfOkHttpClient {

    private FirebasePerfOkHttpClient() {
    }

    public static Response execute(Call call) throws IOException {
        Trace trace = new Trace(call.request().url().encodedPath());
        trace.start();
        try {
            Response response = call.execute();
            trace.putMetric("code", response.code());
            return response;
        } finally {
            trace.stop();
        }
    }
}
