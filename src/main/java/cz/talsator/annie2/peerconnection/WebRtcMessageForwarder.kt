/*
 * Queues a message response on a send channel using offer, which never suspends and leaves the
 * message undelivered if the channel refuses it.
 */
package cz.talsator.annie2.peerconnection

import cz.talsator.annie2.messaging.model.MessageResponse
import kotlinx.coroutines.channels.SendChannel

internal class WebRtcMessageForwarder(
    private val webRTCMessageActor: SendChannel<MessageResponse>
) {

    suspend operator fun invoke(message: MessageResponse) {
        webRTCMessageActor.offer(message)
    }

}
