package cz.talsator.annie2.mqtt

import com.google.firebase.perf.FirebasePerformance
import n.b.a.a.a.e_2
import n.b.a.a.a.i_2
import n.b.a.a.a.m_2
import n.b.a.a.a.o_2
import java.io.Closeable
import java.io.IOException
import java.security.NoSuchAlgorithmException
import javax.net.ssl.SSLContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.time.Duration
import kotlin.time.ExperimentalTime
import kotlin.time.seconds

@OptIn(ExperimentalTime::class)
class MqttClient(
    val serverUri: String,
    val clientId: String
) : Closeable {

    var callback: MqttConnectionListener? = null
    private val connectOptions: m_2 = m_2().apply {
        x(1.seconds.toLongMilliseconds().toInt())
        t(true)
        // Default credentials, replaced by setCredentials()
        B("client")
        z(".........................".toCharArray())
        u(15)
        w(32000)
        s(true)
        v(60)
        // The "ssl" check comes first, so a URI containing both "ssl" and "tcp" gets a TLS socket
        // factory. A URI matching neither passes null.
        A(if (serverUri.contains("ssl")) {
            // Tries TLSv1.3, then TLSv1.2, then the platform default context, logging each
            // NoSuchAlgorithmException before falling back.
            val ctx = try {
                SSLContext.getInstance("TLSv1.3")
            } catch (e: NoSuchAlgorithmException) {
                q.a.d_2.m(e)
                try {
                    SSLContext.getInstance("TLSv1.2")
                } catch (e: NoSuchAlgorithmException) {
                    q.a.d_2.m(e)
                    SSLContext.getDefault()
                }
            }

            q.a.d_2.a("${currentThreadName()}\tUsing ${ctx.protocol}")

            // Null arguments select the platform's default key managers, trust managers and random
            // source. socketFactory needs an initialised context.
            ctx.init(null, null, null)
            ctx.socketFactory
        } else if (serverUri.contains("tcp")) {
            tcpSocketFactory
        } else null)
    }
    private val asyncClient: i_2 = i_2(
        serverUri, clientId,
        n.b.a.a.a.z.a()
    ).apply {
        R0(MqttCallbackHandler(this@MqttClient))
    }

    private fun currentThreadName(): String {
        return Thread.currentThread().name
    }

    /**
     * Takes effect on the next connect(), which is when connectOptions is passed to the client.
     */
    fun setCredentials(username: CharSequence, password: CharSequence) {
        connectOptions.B(username.toString())
        connectOptions.z(password.toString().toCharArray())
    }

    suspend fun connect(): e_2? = suspendCoroutine { continuation ->
        q.a.d_2.a("${currentThreadName()}\tConnecting MQTT client to URL: ${asyncClient.m()}")

        if (!isConnected()) {
            val trace = FirebasePerformance.getInstance().newTrace("mqtt_connect")
            trace.putAttribute(
                "protocol", serverUri.takeWhile { it.isLetter() })
            trace.start()

            asyncClient.T(
                connectOptions, null, MqttConnectListener(trace, continuation, this))
        } else {
            q.a.d_2.a("${currentThreadName()}\tMQTT client already connected.")
            // When already connected, connect() returns null without starting a trace. Otherwise
            // the continuation goes to MqttConnectListener along with the trace.
            continuation.resume(null)
        }
    }

    fun subscribe(topic: CharSequence, listener: n.b.a.a.a.d_2): e_2 {
        val token = asyncClient.q1(topic.toString(), 1, listener)
        q.a.d_2.a("${currentThreadName()}\tSubscribe $serverUri to topic: $topic.")
        return token
    }

    @Throws(o_2::class)
    fun unsubscribe(topic: CharSequence): e_2 {
        val token = asyncClient.w1(topic.toString())
        q.a.d_2.a("${currentThreadName()}\tUnsubscribe $serverUri from topic: $topic.")
        return token
    }

    @Throws(o_2::class)
    fun unsubscribeTopics(topics: Collection<CharSequence>): e_2 {
        val token = asyncClient.x1(topics.map(CharSequence::toString).toTypedArray())
        q.a.d_2.a("${currentThreadName()}\tUnsubscribe $serverUri from topics: ${topics.joinToString(separator = " ")}}.")
        return token
    }

    @Throws(o_2::class)
    suspend fun publish(topic: CharSequence, message: CharSequence, retained: Boolean): e_2? =
        publishBytes(topic, message.toString().toByteArray(), retained)

    @Throws(o_2::class)
    private suspend fun publishBytes(topic: CharSequence, data: ByteArray, retained: Boolean): e_2? =
        suspendCoroutine { continuation ->
            q.a.d_2.i("${currentThreadName()}\t $serverUri publish to $topic")

            val message = n.b.a.a.a.p_2(data)
            message.j(retained)
            message.i(1)

            // Monitor publish and log payload size
            val trace = FirebasePerformance.getInstance().newTrace("mqtt_publish")
            trace.putAttribute("protocol", serverUri.takeWhile { it.isLetter() })
            trace.start()
            // The metric counts bytes, not characters.
            trace.putMetric("payload_size", data.size.toLong())

            asyncClient.J0(
                topic.toString(),
                message,
                null,
                MqttPublishListener(trace, continuation, this, topic, data, retained)
            )
        }

    override fun close() {
        disconnect(false)
    }

    fun isConnected() = asyncClient.A0()

    fun disconnect(quiesce: Boolean) {
        q.a.d_2.a("${currentThreadName()}\tClose MQTT connection.")

        try {
            // Does nothing if not connected. Any failure is rethrown as IOException, matching
            // Closeable.close().
            if (asyncClient.A0()) {
                if (quiesce)
                    // The quiesce timeout is 0 ms and the disconnect timeout is 1000 ms.
                    asyncClient.t0(quiesceTimeout.toLongMilliseconds(), disconnectTimeout.toLongMilliseconds(), true)
                else
                    asyncClient.h0()
            }
        } catch (e: Exception) {
            throw IOException(e)
        }
    }

    companion object {
        /**
         * A single factory shared by every MqttClient.
         */
        private val tcpSocketFactory = DirectSocketFactory()
        private val quiesceTimeout = Duration.ZERO
        private val disconnectTimeout = 1.seconds
    }
}
