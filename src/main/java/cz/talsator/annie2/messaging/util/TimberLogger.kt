/*
 * Routes Paho MQTT logging into Timber as tab-separated class, method and message.
 */
package cz.talsator.annie2.messaging.util

import androidx.annotation.Keep

import org.eclipse.paho.client.mqttv3.logging.JSR47Logger

import timber.log.Timber

@Keep
class TimberLogger : JSR47Logger() {
    override fun log(
        level: Int,
        sourceClass: String?,
        sourceMethod: String?,
        msg: String?,
        inserts: Array<out Any>?,
        thrown: Throwable?
    ) {
        // The level is ignored: plain messages go to debug and messages with a throwable go to
        // warn.
        if (thrown == null) {
            Timber.d("$sourceClass\t$sourceMethod\t$msg")
        } else {
            Timber.w(thrown, "$sourceClass\t$sourceMethod\t$msg")
        }
    }

    override fun trace(
        level: Int,
        sourceClass: String?,
        sourceMethod: String?,
        msg: String?,
        inserts: Array<out Any>?,
        ex: Throwable?
    ) {
        // Trace output goes to verbose unless an exception is attached.
        if (ex == null) {
            Timber.v("$sourceClass\t$sourceMethod\t$msg")
        } else {
            Timber.w(ex, "$sourceClass\t$sourceMethod\t$msg")
        }
    }

    /**
     * Returning true lets every level through, so no filtering happens here.
     */
    override fun isLoggable(level: Int): Boolean {
        return true
    }
}
