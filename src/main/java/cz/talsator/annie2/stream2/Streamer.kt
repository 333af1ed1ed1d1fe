/*
 * Controls WebRTC streams per peer UUID: connecting and disconnecting, and starting or stopping
 * audio and video in a given transceiver direction, with one ConnectionListener set for events.
 * Only setListener and stop do not suspend.
 */
package cz.talsator.annie2.stream2

import cz.talsator.annie2.webrtc.ConnectionListener
import org.webrtc.RtpTransceiver.RtpTransceiverDirection
import java.io.Closeable
import java.util.UUID

/**
 * Stream controller with suspending methods. Tracks are addressed by the peer's UUID.
 */
interface Streamer : Closeable {
    suspend fun disconnect(uuid: UUID)

    suspend fun startAudio(peerId: UUID, direction: RtpTransceiverDirection)

    suspend fun connect(uuid: UUID)

    suspend fun stopAudio(peerId: UUID, direction: RtpTransceiverDirection)

    fun setListener(streamerCallback: ConnectionListener)

    suspend fun startVideo(peerId: UUID, direction: RtpTransceiverDirection)

    suspend fun stopVideo(peerId: UUID, direction: RtpTransceiverDirection)

    fun stop()
}
