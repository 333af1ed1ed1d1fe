/*
 * Wraps a Paho asynchronous MQTT client bound to one server URI and client id, turning connect and
 * publish into suspend functions whose continuations are handed to listener objects. Connection
 * options are built once at construction; setCredentials changes them in place, so new values
 * apply when connect next passes the options to Paho. Connect and publish each start a Firebase
 * Performance trace tagged with the URI's leading letters and pass it to their listener along with
 * the continuation. Subscribe and unsubscribe return Paho tokens without waiting, and close runs a
 * plain disconnect before closing the Paho client.
 */
package cz.talsator.annie2.mqtt

import timber.log.Timber

import com.google.firebase.perf.FirebasePerformance
import org.eclipse.paho.client.mqttv3.IMqttMessageListener
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttAsyncClient
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import java.io.Closeable
import java.io.IOException
import java.security.NoSuchAlgorithmException
import javax.net.ssl.SSLContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.time.Duration
import kotlin.time.ExperimentalTime
import kotlin.time.Duration.Companion.seconds

@OptIn(ExperimentalTime::class)
class MqttClient(
    val serverUri: String,
    val clientId: String
) : Closeable {

    var callback: MqttConnectionListener? = null
    private val connectOptions: MqttConnectOptions = MqttConnectOptions().apply {
        // Caps the automatic reconnect back-off at 1000 ms.
        maxReconnectDelay = 1.seconds.inWholeMilliseconds.toInt()
        isCleanSession = true
        // Default credentials, replaced by setCredentials()
        userName = "client"
        password = ".........................".toCharArray()
        connectionTimeout = 15
        // Allows a very large number of QoS 1 publishes to await acknowledgement at once.
        maxInflight = 32000
        isAutomaticReconnect = true
        keepAliveInterval = 60
        // The "ssl" scheme check comes first, so an ssl URI containing "tcp" gets a TLS socket
        // factory. A URI matching neither passes null.
        socketFactory = if (serverUri.startsWith("ssl://")) {
            // Tries TLSv1.3, then TLSv1.2, then the platform default context.
            val ctx = try {
                SSLContext.getInstance("TLSv1.3")
            } catch (e: NoSuchAlgorithmException) {
                Timber.w(e)
                try {
                    SSLContext.getInstance("TLSv1.2")
                } catch (e: NoSuchAlgorithmException) {
                    Timber.w(e)
                    SSLContext.getDefault()
                }
            }

            Timber.d("${currentThreadName()}\tUsing ${ctx.protocol}")

            // Null key managers, trust managers and random source make the context use the
            // installed providers' defaults.
            ctx.init(null, null, null)
            ctx.socketFactory
        } else if (serverUri.contains("tcp")) {
            // A single DirectSocketFactory held in the companion is shared by every plain TCP
            // client.
            tcpSocketFactory
        } else null
    }
    private val asyncClient: MqttAsyncClient = MqttAsyncClient(
        serverUri, clientId,
        MemoryPersistence()
    ).apply {
        // Paho events are routed to a handler that holds a reference to this wrapper.
        setCallback(MqttCallbackHandler(this@MqttClient))
    }

    private fun currentThreadName(): String {
        return Thread.currentThread().name
    }

    fun setCredentials(username: CharSequence, password: CharSequence) {
        connectOptions.userName = username.toString()
        connectOptions.password = password.toString().toCharArray()
    }

    /**
     * suspendCoroutine must be resumed exactly once: directly with null when already connected,
     * otherwise via the continuation given to MqttConnectListener.
     */
    suspend fun connect(): IMqttToken? = suspendCoroutine { continuation ->
        Timber.d("${currentThreadName()}\tConnecting MQTT client to URL: ${asyncClient.serverURI}")

        if (!isConnected()) {
            val trace = FirebasePerformance.getInstance().newTrace("mqtt_connect")
            trace.putAttribute(
                "protocol", serverUri.takeWhile { it.isLetter() })
            trace.start()

            asyncClient.connect(
                connectOptions, null, MqttConnectListener(trace, continuation, this))
        } else {
            Timber.d("${currentThreadName()}\tMQTT client already connected.")
            continuation.resume(null)
        }
    }

    fun subscribe(topic: CharSequence, listener: IMqttMessageListener): IMqttToken {
        // Subscribes at QoS 1 and returns at once; delivery completion is left to the caller's use
        // of the token.
        val token = asyncClient.subscribe(topic.toString(), 1, listener)
        Timber.d("${currentThreadName()}\tSubscribe $serverUri to topic: $topic.")
        return token
    }

    @Throws(MqttException::class)
    fun unsubscribe(topic: CharSequence): IMqttToken {
        val token = asyncClient.unsubscribe(topic.toString())
        Timber.d("${currentThreadName()}\tUnsubscribe $serverUri from topic: $topic.")
        return token
    }

    @Throws(MqttException::class)
    fun unsubscribeTopics(topics: Collection<CharSequence>): IMqttToken {
        // Paho takes a String array, so each CharSequence is converted before the call.
        val token = asyncClient.unsubscribe(topics.map(CharSequence::toString).toTypedArray())
        Timber.d("${currentThreadName()}\tUnsubscribe $serverUri from topics: ${topics.joinToString(separator = " ")}}.")
        return token
    }

    @Throws(MqttException::class)
    suspend fun publish(topic: CharSequence, message: CharSequence, retained: Boolean): IMqttToken? =
        publishBytes(topic, message.toString().toByteArray(), retained)

    @Throws(MqttException::class)
    private suspend fun publishBytes(topic: CharSequence, data: ByteArray, retained: Boolean): IMqttToken? =
        suspendCoroutine { continuation ->
            Timber.v("${currentThreadName()}\t $serverUri publish to $topic")

            val message = MqttMessage(data)
            message.isRetained = retained
            // QoS 1 gives at-least-once delivery, so subscribers may see duplicates.
            message.qos = 1

            // Monitor publish and log payload size
            val trace = FirebasePerformance.getInstance().newTrace("mqtt_publish")
            trace.putAttribute("protocol", serverUri.takeWhile { it.isLetter() })
            trace.start()
            // The payload size in bytes is attached as a metric, e.g. "hello" records 5.
            trace.putMetric("payload_size", data.size.toLong())

            asyncClient.publish(
                topic.toString(),
                message,
                null,
                MqttPublishListener(trace, continuation, this, topic, data, retained)
            )
        }

    override fun close() {
        // A disconnect failure surfaces here as IOException, which close does not catch.
        disconnect(false)
        try {
            // While the disconnect is under way, paho closes the client once it ends.
            asyncClient.close()
        } catch (e: MqttException) {
            // Still connecting (automatic reconnect): left open, as before.
            Timber.w(e)
        }
    }

    fun isConnected() = asyncClient.isConnected

    fun disconnect(quiesce: Boolean) {
        Timber.d("${currentThreadName()}\tClose MQTT connection.")

        try {
            // Nothing is sent when the client is not connected.
            if (asyncClient.isConnected) {
                if (quiesce)
                    // Zero quiesce time, a one-second wait for the disconnect, and true to send
                    // the DISCONNECT packet.
                    asyncClient.disconnectForcibly(quiesceTimeout.inWholeMilliseconds, disconnectTimeout.inWholeMilliseconds, true)
                else
                    asyncClient.disconnect()
            }
        } catch (e: Exception) {
            // Any failure, including MqttException, reaches callers as an IOException with the
            // original as its cause.
            throw IOException(e)
        }
    }

    companion object {
        private val tcpSocketFactory = DirectSocketFactory()
        private val quiesceTimeout = Duration.ZERO
        private val disconnectTimeout = 1.seconds
    }
}
