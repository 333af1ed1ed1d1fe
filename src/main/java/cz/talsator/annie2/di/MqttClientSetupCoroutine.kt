/*
 * Builds a DeviceMessenger from values held in a Koin scope, awaiting the device id, broker URL
 * and client id before wrapping a new MqttClient. Login is attempted before connect; credential
 * failures and an MqttException on connect are only logged, so the returned messenger may be
 * unauthenticated or disconnected.
 */
package cz.talsator.annie2.di

import cz.talsator.annie2.coroutines.AppDispatchers
import cz.talsator.annie2.mqtt.DeviceMessenger
import cz.talsator.annie2.mqtt.MqttClient
import cz.talsator.annie2.types.DeviceId
import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import org.eclipse.paho.client.mqttv3.MqttException
import org.koin.core.scope.Scope
import timber.log.Timber

suspend fun MqttClientSetupCoroutine(scope: Scope): DeviceMessenger {
    // Each Deferred is awaited in turn, so setup suspends until that upstream value has resolved.
    val deviceId = scope.get<Deferred<DeviceId>>(MqttQualifiers.localDeviceId).await()
    val baseTopic =
        scope.getProperty("baseTopic")
    val repo = scope.get<Gson>()
    val mqttUrl = scope.get<Deferred<String>>(MqttQualifiers.mqttUrl).await()
    val clientId = scope.get<Deferred<String>>(MqttQualifiers.clientId).await()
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
        val username = scope.get<Deferred<CharSequence>>(MqttQualifiers.username).await()
        val password = scope.get<Deferred<CharSequence>>(MqttQualifiers.password).await()
        device.login(username = username, password = password)
    } catch (e: Throwable) {
        // Rethrown so that cancelling the setup coroutine is not swallowed by the catch-all and
        // logged as missing credentials.
        if (e is CancellationException) throw e
        Timber.w(e, "No credentials")
    }
    try {
        // Only MqttException is caught here. Any other exception from connecting propagates to the caller.
        device.connect()
    } catch (e: MqttException) {
        Timber.e(e)
    }
    return device
}
