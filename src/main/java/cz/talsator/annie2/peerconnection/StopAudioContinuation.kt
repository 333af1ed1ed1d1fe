/*
 * Withdraws a direction from a peer session's audio transceiver and stops audio capture when that
 * direction includes sending. The renegotiation blocker stays raised for the whole change and is
 * lowered in a finally block, so renegotiateIfAllowed runs only after the counter drops, and is
 * skipped if the body throws.
 */
package cz.talsator.annie2.peerconnection

import cz.talsator.annie2.stream2.webrtc.isSend
import cz.talsator.annie2.stream2.webrtc.minus
import kotlinx.coroutines.isActive
import org.webrtc.MediaStreamTrack.MediaType
import org.webrtc.RtpTransceiver.RtpTransceiverDirection
import timber.log.Timber

/**
 * Removes [direction] from the audio transceiver of [peerSession], stops the audio capture
 * when sending is removed, and renegotiates afterwards.
 */
internal class StopAudioContinuation(
    private val peerSession: PeerSession,
    private val direction: RtpTransceiverDirection
) : suspend () -> Unit {

    override suspend fun invoke(): Unit {
        peerSession.renegotiationBlocker += 1u
        try {
            Timber.d("stopAudio $direction")
            val tr = peerSession.collectTransceivers.firstOrNull { it.mediaType == MediaType.MEDIA_TYPE_AUDIO }
            if (tr != null) {
                // Retries the subtraction after each failure until it succeeds or the session's
                // scope is no longer active; an inactive session leaves the direction untouched.
                while (peerSession.isActive) try {
                    Timber.d("${tr.mediaType} ${tr.direction}")
                    tr.direction -= direction
                    peerSession.stateHolder.audio = tr.direction
                    break
                } catch (ex: Throwable) {
                    Timber.v(ex)
                }

                Timber.d(peerSession.stateHolder.toString())
            } else {
                Timber.d("No video transceiver found, doing nothing.")
            }

            // Runs whether or not an audio transceiver was found.
            if (direction.isSend) {
                peerSession.sourceFactory.stopAudioCapture()
            }
        } finally {
            peerSession.renegotiationBlocker -= 1u
        }

        peerSession.renegotiateIfAllowed()
    }
}
