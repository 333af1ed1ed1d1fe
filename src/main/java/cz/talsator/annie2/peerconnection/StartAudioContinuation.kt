package cz.talsator.annie2.peerconnection

import cz.talsator.annie2.stream2.webrtc.isSend
import cz.talsator.annie2.stream2.webrtc.plus
import kotlinx.coroutines.isActive
import org.webrtc.MediaStreamTrack.MediaType
import org.webrtc.RtpTransceiver
import org.webrtc.RtpTransceiver.RtpTransceiverDirection
import timber.log.Timber

/**
 * Adds [direction] to the audio transceiver of [peerSession], creating the transceiver when
 * there is none yet, and renegotiates afterwards.
 */
internal class StartAudioContinuation(
    private val peerSession: PeerSession,
    private val direction: RtpTransceiverDirection
) : suspend () -> Unit {

    override suspend fun invoke(): Unit {
        // Held until the finally below, so an exception in the body cannot leave the counter
        // raised.
        peerSession.renegotiationBlocker += 1u

        try {
            Timber.d("startAudio ${direction}")
            var tr =
                peerSession.collectTransceivers.firstOrNull { it.mediaType == MediaType.MEDIA_TYPE_AUDIO }
            if (tr == null) {
                tr = peerSession.peerConnection.addTransceiver(
                    MediaType.MEDIA_TYPE_AUDIO,
                    RtpTransceiver.RtpTransceiverInit(direction)
                )
                peerSession.transceivers += (tr)
            }
            // Attempts the attach step once; a failure is logged and leaves the direction as it
            // was. When the session is no longer active, the direction is never applied.
            while (peerSession.isActive) {
                try {
                    if (direction.isSend) {
                        peerSession.sourceFactory.startAudioCapture()
                        val t = peerSession.mediaSources.audioTrack()
                        Timber.d("audioTrack ${t.id()} ${t.kind()} ${t.state()}")
                        tr.sender.setTrack(peerSession.mediaSources.audioTrack(), false)
                    }

                    Timber.d("${tr.mediaType} ${tr.direction}")
                    // Merges the requested direction into the current one rather than replacing
                    // it.
                    tr.direction += direction
                    // Mirrors the transceiver's resulting direction so the reported state matches
                    // it.
                    peerSession.stateHolder.audio = tr.direction
                    break
                } catch (ex: Throwable) {
                    Timber.w(ex)
                    break
                }
            }

            Timber.d(peerSession.stateHolder.toString())
        } finally {
            peerSession.renegotiationBlocker -= 1u
        }
        // Runs only after the counter is lowered again; an exception from the body skips it.
        peerSession.renegotiateIfAllowed()
    }
}
