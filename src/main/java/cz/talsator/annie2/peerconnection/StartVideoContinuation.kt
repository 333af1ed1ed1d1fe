package cz.talsator.annie2.peerconnection

import cz.talsator.annie2.stream2.webrtc.isSend
import cz.talsator.annie2.stream2.webrtc.plus
import kotlinx.coroutines.isActive
import org.webrtc.MediaStreamTrack.MediaType
import org.webrtc.RtpTransceiver
import org.webrtc.RtpTransceiver.RtpTransceiverDirection
import timber.log.Timber

/**
 * Adds [direction] to the video transceiver of [peerSession], creating the transceiver when
 * there is none yet, and renegotiates afterwards.
 */
internal class StartVideoContinuation(
    private val peerSession: PeerSession,
    private val direction: RtpTransceiverDirection
) : suspend () -> Unit {

    override suspend fun invoke(): Unit {

        // Lowered in the finally below, even when adding the transceiver or the track throws.
        peerSession.renegotiationBlocker += 1u

        try {
            Timber.d("${peerSession.getThreadName()}\tstartVideo ${direction}")
            // The first video transceiver is reused; a new one is added and recorded only when
            // none exists.
            val tr =
                peerSession.collectTransceivers.firstOrNull { it.mediaType == MediaType.MEDIA_TYPE_VIDEO }
                    ?: kotlin.run {
                        peerSession.peerConnection.addTransceiver(
                            MediaType.MEDIA_TYPE_VIDEO,
                            RtpTransceiver.RtpTransceiverInit(direction)
                        ).also { peerSession.transceivers += it }
                    }

            // attempts to attach the video track; a failure is logged and the call goes on
            while (true) {
                // The loop ends after the first pass. An inactive session or a receive-only direction skips
                // setTrack and leaves on the first pass.
                try {
                    if (peerSession.isActive && direction.isSend) {
                        tr.sender.setTrack(peerSession.mediaSources.videoTrack(), false)
                    }
                    break
                } catch (ex: Throwable) {
                    Timber.w(ex)
                    break
                }
            }

            Timber.d("${peerSession.getThreadName()}\t${tr.mediaType} ${tr.direction}")
            // Applied even when the session is inactive, unlike the audio path. An exception here
            // ends the call without renegotiating.
            tr.direction += direction
            peerSession.stateHolder.video = tr.direction
            Timber.d("${peerSession.getThreadName()}\t${peerSession.stateHolder}")
        } finally {
            peerSession.renegotiationBlocker -= 1u
        }
        // Not reached when the body throws.
        peerSession.renegotiateIfAllowed()
    }
}
