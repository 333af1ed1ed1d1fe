/*
 * Withdraws a direction from a peer session's video transceiver and records the result in the
 * state holder while the renegotiation blocker is raised. The blocker is lowered in a finally
 * block, and renegotiation is attempted only afterwards and only when the body completed without
 * throwing.
 */
package cz.talsator.annie2.peerconnection

import cz.talsator.annie2.stream2.webrtc.minus
import kotlinx.coroutines.isActive
import org.webrtc.MediaStreamTrack.MediaType
import org.webrtc.RtpTransceiver.RtpTransceiverDirection
import timber.log.Timber

/**
 * Removes [direction] from the video transceiver of [peerSession] and renegotiates afterwards.
 */
internal class StopVideoContinuation(
    private val peerSession: PeerSession,
    private val direction: RtpTransceiverDirection
) : suspend () -> Unit {

    override suspend fun invoke(): Unit {
        peerSession.renegotiationBlocker += 1u
        try {
            Timber.d("stopVideo $direction")
            val tr =
                peerSession.collectTransceivers.firstOrNull { it.mediaType == MediaType.MEDIA_TYPE_VIDEO }
            if (tr != null) {

                // Each failed subtraction is logged at verbose level and retried; the loop ends on
                // the first success or once the session's scope stops being active.
                while (peerSession.isActive) try {
                    Timber.d("${tr.mediaType} ${tr.direction}")
                    tr.direction -= direction
                    peerSession.stateHolder.video = tr.direction
                    break
                } catch (ex: Throwable) {
                    Timber.v(ex)
                }

                Timber.d(peerSession.stateHolder.toString())
            } else {
                Timber.d("No video transceiver found, doing nothing.")
            }
        } finally {
            peerSession.renegotiationBlocker -= 1u
        }

        peerSession.renegotiateIfAllowed()
    }

}
