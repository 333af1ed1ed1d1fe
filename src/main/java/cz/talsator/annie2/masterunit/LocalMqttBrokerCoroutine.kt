/*
 * Brings up the broker connection taken from the host's Koin container, retrying initialization
 * every second while it stays active, then registers the local host address on port 1883 with the
 * messenger and returns the connection.
 */
package cz.talsator.annie2.masterunit

import cz.talsator.annie2.coroutines.AppDispatchers
import cz.talsator.annie2.logging2.BrokerConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlin.time.Duration.Companion.seconds
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import timber.log.Timber

@OptIn(ExperimentalTime::class)
internal suspend fun localMqttBroker(
    host: UnitHost,
): BrokerConnection {
    val scope: BrokerConnection = host.getKoin().get()
    while (scope.isActive) {
        try {
            scope.initialize()
            break // success
        } catch (e: Throwable) {
            Timber.e(e)
            scope.disconnect()
            delay(1.seconds)
        }
    }

    // InetAddress.getLocalHost can block on name resolution, so it runs on the IO dispatcher.
    val hostAddress = withContext(AppDispatchers.ioDispatcher) {
        InetAddress.getLocalHost() // use brokers address
    }

    host.messenger.addLocalMqtt(InetSocketAddress(hostAddress, 1883))
    return scope
}
