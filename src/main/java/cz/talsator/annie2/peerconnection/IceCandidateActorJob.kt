/*
 * Takes ICE candidate arrays off a channel and sends each one through the session repository,
 * addressed from the local id to the other id.
 */
package cz.talsator.annie2.peerconnection

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import org.webrtc.IceCandidate

internal class IceCandidateActorJob(
    private val observer: PeerConnectionObserver
) {

    suspend fun invokeSuspend(channel: ReceiveChannel<Array<IceCandidate>>) {
        // Each element is a whole candidate snapshot; consumeEach cancels the channel once the
        // loop ends or throws.
        channel.consumeEach { icecandidate ->
            observer.wrapper
                .getRepository()
                .sendIceCandidates(
                    observer.wrapper.getLocalId(),
                    observer.wrapper.getOtherId(),
                    icecandidate
                )
        }
    }


}
