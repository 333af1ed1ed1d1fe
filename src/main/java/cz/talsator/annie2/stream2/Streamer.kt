package cz.talsator.annie2.stream2

import cz.talsator.annie2.webrtc.ConnectionListener
import org.webrtc.RtpTransceiver.RtpTransceiverDirection
import java.io.Closeable
import java.util.UUID

/**
 * Stream controller with suspending methods. Tracks are addressed by the peer's UUID.
 */
interface Streamer : Closeable {
    suspend fun addTrack(uuid: UUID)

    suspend fun changeDirection(peerId: UUID, direction: RtpTransceiverDirection)

    suspend fun removeTrack(uuid: UUID)

    suspend fun setLocalDirection(peerId: UUID, direction: RtpTransceiverDirection)

    fun setListener(streamerCallback: ConnectionListener)

    suspend fun setRemoteDirection(peerId: UUID, direction: RtpTransceiverDirection)

    suspend fun updateDirection(peerId: UUID, direction: RtpTransceiverDirection)

    fun stop()
}
