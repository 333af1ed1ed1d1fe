/*
 * Drains a channel of message responses, handing each to the manager's handleMessage one at a time
 * in arrival order; consumeEach cancels the channel when the loop ends or throws.
 */
package cz.talsator.annie2.peerconnection

import cz.talsator.annie2.messaging.model.MessageResponse
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach

internal class WebRtcMessageActorLambda(
    private val manager: WebRtcManager
) {
    suspend operator fun invoke(channel: ReceiveChannel<MessageResponse>) {
        channel.consumeEach { response ->
            manager.handleMessage(response)
        }
    }
}
