/*
 * Sends each analytics event to two sinks in turn, Firebase Analytics first and then the Kochava
 * Tracker, through the singleton INSTANCE (the constructor is private). Each public method builds
 * a Firebase parameter bundle and a Kochava event named after the event. When a value is given,
 * Firebase gets it under a parameter key, while the Kochava event carries it as a custom entry
 * keyed by the event name itself.
 */
package cz.talsator.clones.helpers;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.analytics.ktx.ParametersBuilder;
import com.google.firebase.ktx.Firebase;
import com.kochava.base.Tracker;
import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsTracker {
    public static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    private AnalyticsTracker() {
    }

    public final void logEvent(String name) {
        // An empty ParametersBuilder still yields a bundle, so Firebase gets the event with no
        // parameters.
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent(name, new ParametersBuilder().getBundle());
        Tracker.sendEvent(new Tracker.Event(name));
    }

    public final void logEventWithValue(String name, double value) {
        FirebaseAnalytics analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
        ParametersBuilder builder = new ParametersBuilder();
        builder.param("value", value);
        analytics.logEvent(name, builder.getBundle());
        Tracker.sendEvent(new Tracker.Event(name).addCustom(name, value));
    }

    public final void logEventWithParam(String name, String key, String input) {
        // The key "value" is refused with IllegalArgumentException before anything is sent, so
        // neither sink sees the event; the other methods put their numbers under that key.
        if (!Intrinsics.areEqual(key, "value")) {
            FirebaseAnalytics analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
            ParametersBuilder builder = new ParametersBuilder();
            builder.param(key, input);
            analytics.logEvent(name, builder.getBundle());
            // Kochava gets the input under the event name, not under key: name "x" with key
            // "screen" sends screen to Firebase but x to Kochava.
            Tracker.sendEvent(new Tracker.Event(name).addCustom(name, input));
            return;
        }
        throw new IllegalArgumentException("Key must not be \"value\"!");
    }

    public final void logBooleanEvent(String name, boolean value) {
        FirebaseAnalytics analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
        ParametersBuilder builder = new ParametersBuilder();
        // Firebase gets the flag as a number via toLong, true as 1 and false as 0, while Kochava
        // gets the boolean itself.
        builder.param("value", toLong(value));
        analytics.logEvent(name, builder.getBundle());
        Tracker.sendEvent(new Tracker.Event(name).addCustom(name, value));
    }

    private final long toLong(boolean value) {
        return value ? 1L : 0L;
    }
}
