// Stand-in for Firebase Performance's Trace (not served): a named timer with attributes and metrics.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class Trace {

    private final String name;
    private final Map<String, String> attributes = new HashMap<>();
    private final Map<String, Long> metrics = new HashMap<>();
    private long startedAt = -1;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startedAt = SystemClock.elapsedRealtime();
    }

    public void stop() {
        if (startedAt < 0) return;
        Log.d("FirebasePerformance", name + " " + (SystemClock.elapsedRealtime() - startedAt)
                + " ms " + attributes + " " + metrics);
        startedAt = -1;
    }

    public void putAttribute(String attribute, String value) {
        // No checks here, unlike the real Trace, which rejects attribute names and values beyond
        // its limits.
        attributes.put(attribute, value);
    }

    public void putMetric(String metric, long value) {
        metrics.put(metric, value);
    }
}
