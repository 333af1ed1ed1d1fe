/*
 * Handles an incoming message by running the ICE candidate update in the context returned by
 * WebRtcScopes.getScope(), suspending the caller until the update finishes.
 */
package cz.talsator.annie2.peerconnection

import cz.talsator.annie2.messaging.model.MessageResponse
import cz.talsator.annie2.webrtc.WebRtcScopes
import kotlinx.coroutines.withContext

internal class ReceiveMessageLambda(private val session: PeerSession) {

    suspend operator fun invoke(message: MessageResponse) {
        withContext(WebRtcScopes.getScope()) {
            AddIceCandidatesLambda(session, message).invoke()
        }
    }

}
