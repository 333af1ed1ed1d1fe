/*
 * Awaits the scope's deferred "servers" response and returns its MQTT password, or null when the
 * response or mqttServer is absent.
 */
package cz.talsator.clones

import cz.talsator.annie2.rest.annie2.model.ServerResponse
import kotlinx.coroutines.Deferred
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

suspend fun Scope.FetchMqttPassword(): String? {
    return get<Deferred<ServerResponse?>>(named("servers")).await()?.mqttServer?.password
}
