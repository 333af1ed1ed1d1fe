package cz.talsator.clones.helpers

import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.kochava.base.Tracker

object AnalyticsTracker {

    /**
     * Sends each event to both Firebase Analytics and Kochava. Firebase gets an empty parameter
     * bundle.
     */
    fun logEvent(name: String) {
        Firebase.analytics.logEvent(name, ParametersBuilder().bundle)
        Tracker.sendEvent(Tracker.Event(name))
    }

    /**
     * Firebase receives the number under the "value" parameter. Kochava receives it as a custom
     * entry keyed by the event name.
     */
    fun logEventWithValue(name: String, value: Double) {
        Firebase.analytics.logEvent(name, ParametersBuilder().apply { param("value", value) }.bundle)
        Tracker.sendEvent(Tracker.Event(name).addCustom(name, value))
    }

    /**
     * "value" is reserved by the other methods. Such a key throws IllegalArgumentException before
     * either tracker is called.
     */
    fun logEventWithParam(name: String, key: String, input: String) {
        require(key != "value") { "Key must not be \"value\"!" }
        Firebase.analytics.logEvent(name, ParametersBuilder().apply { param(key, input) }.bundle)
        Tracker.sendEvent(Tracker.Event(name).addCustom(name, input))
    }

    /**
     * Firebase gets the flag as a long, 1 for true and 0 for false. Kochava gets the boolean
     * itself.
     */
    fun logBooleanEvent(name: String, value: Boolean) {
        Firebase.analytics.logEvent(name, ParametersBuilder().apply { param("value", if (value) 1L else 0L) }.bundle)
        Tracker.sendEvent(Tracker.Event(name).addCustom(name, value))
    }
}
