/*
 * Publishes one payload through the main client and the extra clients that report connected, each
 * in its own child coroutine, and returns once all of them have finished.
 */
package cz.talsator.annie2.mqtt

import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import org.eclipse.paho.client.mqttv3.MqttException
import timber.log.Timber

suspend fun PublishToAllClientsCoroutine(
    target: DeviceMessenger,
    topic: CharSequence,
    payload: String,
    retained: Boolean
) = supervisorScope {
    val clients = target.clients + target.mainClient
    // Connection state is checked only once here, so a client that drops afterwards still gets a
    // publish attempt.
    val onlyConnected = clients.filter { it.isConnected() }
    if (onlyConnected.isEmpty()) {
        Timber.w("No connected MQTT client! Nothing sent to $topic")
    }
    // supervisorScope keeps one child's failure from cancelling its siblings, and joinAll waits
    // for all of them.
    onlyConnected.map { client ->
        launch {
            try {
                client.publish(topic, payload, retained)
            } catch (e: MqttException) {
                Timber.e(e)
            }
            // This also runs after a caught MqttException, so it does not prove delivery.
            Timber.v("${target.threadName}\t${client.serverUri} published to $topic")
        }
    }.joinAll()
}
