package cz.talsator.annie2.peerconnection

import java.util.UUID

/**
 * Passes the changed states of a peer connection on to [WebRtcManager.handleBrokenConnection].
 */
internal class OnStatesChangedContinuation2(
    private val webRtcManager: WebRtcManager,
    private val peerDeviceId: UUID,
    private val peerConnectionHashCode: Int
) : suspend () -> Unit {

    override suspend fun invoke() {
        // The hash code identifies which of the device's connections changed.
        webRtcManager.handleBrokenConnection(peerDeviceId, peerConnectionHashCode)
    }
}
