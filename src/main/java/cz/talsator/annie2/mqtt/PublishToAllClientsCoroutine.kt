package cz.talsator.annie2.mqtt

import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import n.b.a.a.a.o_2
import q.a.d_2

suspend fun PublishToAllClientsCoroutine(
    target: DeviceMessenger,
    topic: CharSequence,
    payload: String,
    retained: Boolean
) = supervisorScope {
    val clients = target.clients + target.mainClient
    val onlyConnected = clients.filter { it.isConnected }
    // With no connected client the payload is dropped, not queued.
    if (onlyConnected.isEmpty()) {
        d_2.l("No connected MQTT client! Nothing sent to $topic")
    }
    onlyConnected.map { client ->
        launch {
            try {
                client.publish(topic, payload, retained)
            } catch (e: o_2) {
                d_2.e(e)
            }
            // This also runs after a caught o_2, so it does not prove delivery.
            d_2.i("${target.threadName}\t${client.serverUri} published to $topic")
        }
    }.joinAll()
}
