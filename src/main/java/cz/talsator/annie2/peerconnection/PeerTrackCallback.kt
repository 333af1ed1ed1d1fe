package cz.talsator.annie2.peerconnection

import cz.talsator.annie2.webrtc.ConnectionStates
import org.webrtc.AudioTrack
import org.webrtc.VideoTrack
import java.util.UUID

interface PeerTrackCallback {
    fun setRemoteAudioTrack(peerId: UUID, track: AudioTrack?)

    fun setRemoteVideoTrack(peerId: UUID, track: VideoTrack?)

    /** Reports the states of the peer connection with [peerId]; [code] tells apart sessions with one peer. */
    suspend fun sendMessage(peerId: UUID, code: Int, states: ConnectionStates)
}
