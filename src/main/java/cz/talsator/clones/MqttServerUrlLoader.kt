/*
 * Turns the mqttServer of the awaited "servers" response into a broker URL string.
 */
package cz.talsator.clones

import cz.talsator.annie2.rest.annie2.model.ServerResponse
import kotlinx.coroutines.Deferred
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal class MqttServerUrlLoader(private val scope: Scope) {

    suspend operator fun invoke(): String {
        val deferred = scope.get<Deferred<ServerResponse?>>(named("servers"))
        val server = deferred.await()?.mqttServer
        return if (server == null) {
            "tcp://null"
        } else when {
            server.sslPort != null -> "ssl://${server.hostname}:${server.sslPort}"
            server.port != null -> "tcp://${server.hostname}:${server.port}"
            else -> "tcp://${server.hostname}"
        }
    }

}
