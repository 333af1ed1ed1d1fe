/*
 * Starts the embedded Moquette broker from the connection's properties with a LoggingHandler, then
 * logs both listening ports.
 */
package cz.talsator.annie2.logging2

import io.moquette.broker.config.MemoryConfig
import kotlin.collections.listOf
import timber.log.Timber

internal fun BrokerConnection.startMqttBroker() {
    server.startServer(MemoryConfig(properties), listOf(LoggingHandler()))
    Timber.i("MQTT broker started on SSL port " + server.sslPort + " (plain " + server.port + ")")
}
