package cz.talsator.annie2.messaging.util

import androidx.annotation.Keep

import org.eclipse.paho.client.mqttv3.logging.JSR47Logger

import q.a.d_2

@Keep
class TimberLogger : JSR47Logger() {
    /**
     * Inserts and level are ignored, so the message is logged unformatted as tab-separated class,
     * method and text.
     */
    override fun log(
        level: Int,
        sourceClass: String?,
        sourceMethod: String?,
        msg: String?,
        inserts: Array<out Any>?,
        thrown: Throwable?
    ) {
        if (thrown == null) {
            d_2.a("$sourceClass\t$sourceMethod\t$msg")
        } else {
            d_2.n(thrown, "$sourceClass\t$sourceMethod\t$msg")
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
        if (ex == null) {
            d_2.i("$sourceClass\t$sourceMethod\t$msg")
        } else {
            d_2.n(ex, "$sourceClass\t$sourceMethod\t$msg")
        }
    }

    /**
     * Always true, so Paho never skips a message at any level.
     */
    override fun isLoggable(level: Int): Boolean {
        return true
    }
}
