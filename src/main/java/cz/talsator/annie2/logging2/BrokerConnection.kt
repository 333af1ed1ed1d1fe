package cz.talsator.annie2.logging2

import cz.talsator.annie2.coroutines.AppDispatchers
import io.moquette.broker.Server
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import java.io.Closeable
import java.util.Properties
import kotlin.coroutines.CoroutineContext

/**
 * Local broker that runs its work on the IO dispatcher; close() disconnects and then cancels this
 * scope.
 */
class BrokerConnection : Closeable, CoroutineScope {
	// The job lets close() cancel the scope; a scope without one cannot be cancelled.
	override val coroutineContext: CoroutineContext = SupervisorJob() + AppDispatchers.ioDispatcher
	internal val properties = Properties().apply {
		// 1883 is the standard unencrypted MQTT port.
		setProperty("port", "1883")
		setProperty("immediate_buffer_flush", true.toString())
	}
	internal val server = Server()

	override fun close() {
		disconnect()
		cancel()
	}

	suspend fun initialize() = withContext(coroutineContext) { startMqttBroker() }

	fun disconnect() {
		server.stopServer()
	}
}
