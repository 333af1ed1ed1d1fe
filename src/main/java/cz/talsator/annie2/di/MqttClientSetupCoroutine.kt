package cz.talsator.annie2.di

import cz.talsator.annie2.coroutines.AppDispatchers
import cz.talsator.annie2.mqtt.DeviceMessenger
import cz.talsator.annie2.mqtt.MqttClient
import cz.talsator.annie2.types.DeviceId
import h.g.c.r_2
import kotlinx.coroutines.Deferred
import n.b.a.a.a.o_2
import org.koin.core.scope.Scope
import q.a.d_2

/**
 * Each deferred is awaited in turn, so setup suspends until the device id, URL and client id are
 * ready. The messenger is returned even if connecting fails.
 */
suspend fun MqttClientSetupCoroutine(scope: Scope): DeviceMessenger {
    val deviceId = scope.get<Deferred<DeviceId>>(MqttQualifiers.LocalDeviceId).await()
    val baseTopic =
        scope.getProperty<String>("baseTopic")
    val repo = scope.get<r_2>()
    val mqttUrl = scope.get<Deferred<String>>(MqttQualifiers.MqttUrl).await()
    val clientId = scope.get<Deferred<String>>(MqttQualifiers.ClientId).await()
    val client = MqttClient(
        mqttUrl, clientId
    )
    val device = DeviceMessenger(
        deviceId,
        baseTopic,
        repo,
        client,
        dispatcherProvider = AppDispatchers
    )
    // Missing credentials are only logged; the client still tries to connect
    try {
        val username = scope.get<Deferred<CharSequence>>(MqttQualifiers.Username).await()
        val password = scope.get<Deferred<CharSequence>>(MqttQualifiers.Password).await()
        device.login(username = username, password = password)
    } catch (e: Throwable) {
        d_2.n(e, "No credentials")
    }
    try {
        // Only o_2 is caught here. Any other exception from connecting propagates to the caller.
        device.connect2()
    } catch (e: o_2) {
        d_2.e(e)
    }
    return device
}
