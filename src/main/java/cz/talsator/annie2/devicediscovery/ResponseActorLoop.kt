/*
 * Routes each incoming message response by its type string: INFO goes to dispatchMessage, CONTROL
 * goes to dispatchControl, and anything else is only logged.
 */
package cz.talsator.annie2.devicediscovery

import cz.talsator.annie2.messaging.model.MessageResponse
import cz.talsator.annie2.messaging.model.MessageType
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import timber.log.Timber

internal class ResponseActorLoop(
    private val manager: DeviceDiscoveryManager
) {
    suspend fun run(channel: ReceiveChannel<MessageResponse>) {
        channel.consumeEach { response ->
            when (response.type) {
                MessageType.INFO.toString() -> manager.dispatchMessage(response)
                MessageType.CONTROL.toString() -> manager.dispatchControl(response)
                else -> Timber.w(manager.threadName() + "\tUnhandled type ${response.type}")
            }
        }
    }
}
