package cz.talsator.annie2.masterunit

import cz.talsator.annie2.types.DeviceId
import cz.talsator.annie2.webrtc.ConnectionListener
import cz.talsator.annie2.webrtc.ConnectionStates
import org.webrtc.AudioTrack
import org.webrtc.VideoTrack
import java.util.UUID

/**
 * Hands each peer device's tracks and connection state to the subject connection that the device
 * is linked to; a device linked to no subject is ignored.
 */
internal class UnitDeviceListener(private val manager: SubjectManager) : ConnectionListener {
    private fun subjectOf(uuid: UUID) =
        manager.subjectIdsByDevice[DeviceId(uuid)]?.let { manager.subjectsById[it] }

    override fun onAudioTrack(uuid: UUID, audioTrack: AudioTrack?) {
        subjectOf(uuid)?.onAudioTrack(audioTrack)
    }

    override fun onStateChanged(uuid: UUID, connectionStates: ConnectionStates) {
        subjectOf(uuid)?.updateConnectionState(connectionStates)
    }

    override fun onVideoTrack(uuid: UUID, videoTrack: VideoTrack?) {
        subjectOf(uuid)?.onVideoTrack(videoTrack)
    }
}
