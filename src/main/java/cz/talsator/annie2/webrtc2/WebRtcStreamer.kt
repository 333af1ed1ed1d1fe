/*
 * Adapts a WebRtcManager to the Streamer interface: each media call logs the current thread and
 * the peer, then passes the call to the manager. startVideo and startAudio first connect a peer
 * that the manager reports as unconnected. setSession replaces the manager's callback and closes
 * the previous one when it differs. close registers the streamer with LeakCanary before closing
 * the manager, while stop only detaches the track listener.
 */
package cz.talsator.annie2.webrtc2

import cz.talsator.annie2.types.DeviceId
import cz.talsator.annie2.stream2.Streamer
import cz.talsator.annie2.peerconnection.WebRtcManager
import cz.talsator.annie2.webrtc.ConnectionListener
import cz.talsator.annie2.webrtc.ConnectionManager
import leakcanary.AppWatcher
import org.webrtc.RtpTransceiver.RtpTransceiverDirection
import timber.log.Timber
import java.util.UUID

class WebRtcStreamer(
    private val peerConnectionManager: WebRtcManager,
) : Streamer {

    override suspend fun connect(uuid: UUID) {
        Timber.d("${Thread.currentThread().name}\tConnecting to ${DeviceId(uuid)}...")
        peerConnectionManager.connect(uuid)
    }

    override suspend fun stopAudio(
        peerId: UUID,
        direction: RtpTransceiverDirection
    ) {
        Timber.d("${Thread.currentThread().name}\tStop audio $direction on ${DeviceId(peerId)}...")
        peerConnectionManager.stopAudio(peerId, direction)
    }

    override suspend fun disconnect(uuid: UUID) {
        Timber.d("${Thread.currentThread().name}\tDisconnecting from ${DeviceId(uuid)}...")
        peerConnectionManager.disconnect(uuid)
    }

    fun setSession(session: ConnectionManager?) {
        // Setting the same session again keeps it open; passing null closes the current session
        // and clears it.
        if (peerConnectionManager.getCallback() != session) {
            peerConnectionManager.getCallback()?.close()
        }
        peerConnectionManager.setCallback(session)
    }

    override fun close() {
        Timber.d("close()")
        // LeakCanary reports this streamer if it is still reachable some time after it has been
        // closed.
        AppWatcher.objectWatcher.watch(this, "WebRTC Streamer")
        peerConnectionManager.close()
    }

    override suspend fun startVideo(
        peerId: UUID,
        direction: RtpTransceiverDirection
    ) {
        // An unconnected peer is first connected before video is started.
        if (!peerConnectionManager.isConnected(peerId))
            // Connecting through this class's own connect means the implicit connection is logged
            // like an explicit one.
            connect(peerId)
        Timber.d("${Thread.currentThread().name}\tStart video $direction on ${DeviceId(peerId)}...")
        peerConnectionManager.startVideo(peerId, direction)
    }


    override fun setListener(streamerCallback: ConnectionListener) {
        peerConnectionManager.setTrackListener(streamerCallback)
    }

    override suspend fun stopVideo(
        peerId: UUID,
        direction: RtpTransceiverDirection
    ) {
        Timber.d("${Thread.currentThread().name}\tStop video $direction on ${DeviceId(peerId)}...")
        peerConnectionManager.stopVideo(peerId, direction)
    }

    override suspend fun startAudio(
        peerId: UUID,
        direction: RtpTransceiverDirection
    ) {
        // Same as for video: an unconnected peer is connected before audio is started.
        if (!peerConnectionManager.isConnected(peerId))
            connect(peerId)
        Timber.d("${Thread.currentThread().name}\tStart audio $direction on ${DeviceId(peerId)}...")
        peerConnectionManager.startAudio(peerId, direction)
    }

    override fun stop() {
        // Unlike close, this leaves the peer connections and the manager open and only stops the
        // track callbacks.
        peerConnectionManager.setTrackListener(null)
    }
}
