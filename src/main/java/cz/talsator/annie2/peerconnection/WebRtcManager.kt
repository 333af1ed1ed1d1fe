/*
 * Keeps one PeerSession per remote device in a synchronized map keyed by DeviceId, and drives it
 * from two sides: WebRTC messages from the messaging client, and calls from the app. Incoming
 * messages pass through an actor, so they are handled one at a time. SDP messages create a session
 * if needed and route offers and answers to it. BYE messages mark a session not ready and may
 * close it. When a session reports FAILED or CLOSED, it is removed and its ConnectionConfig is
 * saved in savedStates; createConnection uses that config to seed the next session for the same
 * device, and the session is reconnected if it was ready.
 */
package cz.talsator.annie2.peerconnection

import android.annotation.SuppressLint
import cz.talsator.annie2.messaging.MessagingClient
import cz.talsator.annie2.messaging.model.MessageResponse
import cz.talsator.annie2.messaging.model.RtcSubtype
import cz.talsator.annie2.messaging.model.WebRtcByeData
import cz.talsator.annie2.types.DeviceId
import cz.talsator.annie2.webrtc.ConnectionListener
import cz.talsator.annie2.webrtc.ConnectionManager
import cz.talsator.annie2.webrtc.ConnectionStates
import cz.talsator.annie2.webrtc.WebRtcScopes
import cz.talsator.annie2.webrtc2.AudioRecorder
import cz.talsator.annie2.webrtc2.AudioVideoMediaManager
import cz.talsator.annie2.webrtc2.PeerConnectionManager
import cz.talsator.annie2.webrtc2.SdpUtilsKt
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor
import kotlin.coroutines.CoroutineContext
import leakcanary.AppWatcher
import timber.log.Timber
import org.webrtc.AudioTrack
import org.webrtc.PeerConnection
import org.webrtc.RtpTransceiver
import org.webrtc.SessionDescription
import org.webrtc.VideoTrack
import java.io.Closeable
import java.util.Collections
import java.util.UUID

class WebRtcManager(
    private val localDeviceId: UUID,
    private val sessionId: UUID,
    private val messenger: MessagingClient,
    private val mediaController: AudioVideoMediaManager,
    private val factory: PeerConnectionManager,
    private val config: AudioRecorder,
    private val json: Gson,
) : PeerTrackCallback, Closeable, CoroutineScope {

    /**
     * Holds the ConnectionConfig of sessions removed by handleBrokenConnection or disconnect, so
     * the next session for that device starts from it; entries are only written here, never
     * removed.
     */
    private val savedStates: MutableMap<DeviceId, ConnectionConfig> =
        Collections.synchronizedMap(mutableMapOf())

    private var trackListener: ConnectionListener? = null
    /**
     * Must be initialized before the actor below, because the actor is launched in this class's
     * coroutineContext, which reads this scope; cancelling it in close() also ends the actor.
     */
    private val scope: CoroutineScope = CoroutineScope(WebRtcScopes.getScope())
    /**
     * A synchronized map; compound steps such as remove-then-close lock on the map itself so they
     * stay atomic.
     */
    private val peerConnections: MutableMap<DeviceId, PeerSession> =
        Collections.synchronizedMap(mutableMapOf())
    private var callback: ConnectionManager? = null

    // Incoming WebRTC messages are handled one at a time.
    private val webRtcMessageFlow = actor<MessageResponse>(
        CoroutineName("webRTCMessageActor"),
        capacity = Channel.UNLIMITED
    ) {
        // Runs until the channel is closed or the scope is cancelled; a message is handled only
        // after the previous one has finished.
        for (msg in channel) {
            handleMessage(msg)
        }
    }

    init {
        // The actor's channel is unlimited, so send() here never suspends the messaging callback.
        messenger.subscribeToWebRTC(localDeviceId) {
            webRtcMessageFlow.send(it)
        }
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    @SuppressLint("BinaryOperationInTimber")
    private fun onBye(uuid: UUID, finished: Boolean) {
        Timber.d("${threadName()}\tBYE message arrived. finished = $finished")
        if (!hasConnection(uuid)) {
            Timber.w("${threadName()}\tWebRTC BYE message arrived, but the connection with ${DeviceId(uuid)} does not exist.")
            Timber.d(peerConnections.keys.toString())
            return
        }
        // This can only turn isReady from true to false (when finished), never the other way; with
        // finished = false the session is left as it is.
        peerConnections[DeviceId(uuid)]?.let { it.isReady = it.isReady && !finished }
        if (finished) {
            try {
                synchronized(peerConnections) {
                    // Unlike disconnect, this path does not save the session's state into
                    // savedStates.
                    peerConnections.remove(DeviceId(uuid))?.close()
                }
            } catch (ex: IllegalStateException) {
                Timber.w(ex)
            }
        }
    }

    private fun createConnection(deviceId: UUID) {
        Timber.d("createConnection $savedStates")
        // Falls back to a fresh ConnectionConfig when the device has no saved state.
        val configuration = savedStates[DeviceId(deviceId)] ?: ConnectionConfig()
        synchronized(peerConnections) {
            // Replaces any session already stored for the device. Passing this as trackListener
            // makes the session report tracks and state changes back through setRemoteAudioTrack,
            // setRemoteVideoTrack and sendMessage.
            peerConnections.put(
                DeviceId(deviceId),
                PeerSession(
                    localId = localDeviceId,
                    otherId = DeviceId(sessionId),
                    remoteId = DeviceId(deviceId),
                    repository = messenger,
                    mediaSources = mediaController,
                    sessionFactory = factory,
                    sourceFactory = config,
                    webRtcFactory = json,
                    stateHolder = configuration,
                    trackListener = this
                )
            )
        }
        // Called after the session is in the map, so the callback can already find it.
        callback?.awaitConnection(deviceId)
    }

    private fun threadName() = Thread.currentThread().name

    fun setCallback(callback: ConnectionManager?) {
        this.callback = callback
    }

    /**
     * Like the other start and stop methods, this throws IllegalArgumentException when no session
     * exists for the device.
     */
    suspend fun stopAudio(peerId: UUID, direction: RtpTransceiver.RtpTransceiverDirection) {
        Timber.d("${threadName()}\tStopping audio $direction on device ${DeviceId(peerId)}.")
        val peerConnection = peerConnections[DeviceId(peerId)]
            ?: throw IllegalArgumentException("Peer connection with device ${DeviceId(peerId)} not created!")
        peerConnection.stopAudio(direction)
    }

    suspend fun stopAudioVideo(peerId: UUID, direction: RtpTransceiver.RtpTransceiverDirection) {
        Timber.d("${threadName()}\tStopping audio video $direction on device ${DeviceId(peerId)}.")
        val peerConnection = peerConnections[DeviceId(peerId)]
            ?: throw IllegalArgumentException("Peer connection with device ${DeviceId(peerId)} not created!")
        peerConnection.stopAudioVideo(direction)
    }

    fun getCallback(): ConnectionManager? = callback

    /**
     * hash identifies the session that failed. For example, if session A (hash 123) was replaced
     * by session B (hash 456) and A then reports failure, 123 != 456 and B is kept. With no
     * session the compared value is 0; even if hash were 0, remove returns null and nothing
     * happens.
     */
    suspend fun handleBrokenConnection(deviceId: UUID, hash: Int) {
        Timber.w("${threadName()}\tConnection to ${DeviceId(deviceId)} broken!")
        // Only the connection that reported the failure is torn down.
        val hashCode = peerConnections[DeviceId(deviceId)]?.hashCode() ?: 0
        if (hashCode == hash) {
            peerConnections.remove(DeviceId(deviceId))?.let {
                // The state is saved before close(), so connect() below, through createConnection,
                // seeds the new session with it.
                savedStates[DeviceId(deviceId)] = it.getStateHolder()
                Timber.d("handleBrokenConnection $savedStates")
                try {
                    it.close()
                } catch (ex: IllegalStateException) {
                    Timber.w(ex)
                }
                Timber.d("${threadName()}\tWill reconnect? ${it.isReady}")
                // Reconnects only sessions still marked ready; sessions ended by disconnect or a
                // finished BYE have isReady false.
                if (it.isReady) {
                    connect(deviceId)
                }
            }
        } else {
            Timber.w("Different hashCode, ignoring.")
        }
    }

    @SuppressLint("BinaryOperationInTimber")
    suspend fun handleSdp(deviceId: UUID, sessionDescription: SessionDescription) {
        Timber.d("${threadName()}\tSDP ${sessionDescription.type} message arrived.")
        Timber.v(SdpUtilsKt.findOriginLine(sessionDescription))
        // An SDP message from an unknown device creates a session for it, so the !! below finds
        // the entry that was just stored.
        if (!hasConnection(deviceId)) {
            Timber.w("${threadName()}\tWebRTC SDP message arrived, but the connection with ${DeviceId(deviceId)} does not exist.")
            Timber.d(peerConnections.keys.toString())
            createConnection(deviceId)
        }
        val currentPeerConnection = peerConnections[DeviceId(deviceId)]!!
        when (sessionDescription.type) {
            SessionDescription.Type.OFFER -> currentPeerConnection.handleOffer(sessionDescription)
            SessionDescription.Type.ANSWER -> currentPeerConnection.handleAnswer(sessionDescription)
            // A provisional answer is handled the same way as a final answer.
            SessionDescription.Type.PRANSWER -> currentPeerConnection.handleAnswer(sessionDescription)
            else -> Timber.wtf("${sessionDescription.type} SDP type")
        }
    }

    suspend fun handleMessage(messageResponse: MessageResponse) {
        Timber.d("${threadName()}\t### ${messageResponse.subtype} ###")
        when (messageResponse.subtype) {
            // Subtypes are matched against the enum's toString() form.
            RtcSubtype.SDP.toString() -> {
                val sessionDescription =
                    json.fromJson(messageResponse.data, SessionDescription::class.java)
                // A failure tears down the session that took the SDP, not one that replaced it meanwhile.
                val session = peerConnections[messageResponse.sender]
                try {
                    handleSdp(messageResponse.sender.uuid, sessionDescription)
                } catch (ex: Throwable) {
                    Timber.w(ex)
                    (session ?: peerConnections[messageResponse.sender])?.let {
                        handleBrokenConnection(messageResponse.sender.uuid, it.hashCode())
                    }
                }
            }
            RtcSubtype.BYE.toString() -> {
                val byeData = json.fromJson(
                    messageResponse.data,
                    WebRtcByeData::class.java
                ) ?: WebRtcByeData(true)
                onBye(messageResponse.sender.uuid, byeData.finished)
            }
            else -> Timber.e("${threadName()}\tUnhandled message type: $messageResponse.")
        }
    }

    override fun setRemoteAudioTrack(peerDeviceId: UUID, track: AudioTrack?) {
        Timber.d("AudioTrack ${DeviceId(peerDeviceId)} changed to $track")
        trackListener?.onAudioTrack(peerDeviceId, track)
    }

    /**
     * Called by sessions with their own hash; FAILED and CLOSED both lead to teardown in the
     * manager's context, and handleBrokenConnection uses the hash to ignore stale sessions.
     */
    override suspend fun sendMessage(deviceId: UUID, hash: Int, updatedStatus: ConnectionStates) {
        trackListener?.onStateChanged(deviceId, updatedStatus)
        when (updatedStatus.getPeerConnectionState()) {
            PeerConnection.PeerConnectionState.FAILED ->
                withContext(coroutineContext) {
                    handleBrokenConnection(deviceId, hash)
                }
            PeerConnection.PeerConnectionState.CLOSED ->
                withContext(coroutineContext) {
                    handleBrokenConnection(deviceId, hash)
                }
            else -> {}
        }
    }

    fun hasConnection(deviceId: UUID): Boolean {
        return peerConnections.containsKey(DeviceId(deviceId))
    }

    override fun setRemoteVideoTrack(peerDeviceId: UUID, track: VideoTrack?) {
        Timber.d("VideoTrack ${DeviceId(peerDeviceId)} changed to $track")
        trackListener?.onVideoTrack(peerDeviceId, track)
    }

    /**
     * Order matters: unsubscribe first so no new messages arrive, then disconnect every peer (each
     * gets a finished BYE and its state saved), release media, close the callback, and finally
     * cancel the scope, which also stops the message actor.
     */
    override fun close() {
        Timber.d("close()")
        AppWatcher.objectWatcher.watch(this, DeviceId(sessionId).toString())
        try {
            messenger.removeSubject(localDeviceId)
        } catch (ex: Throwable) {
            Timber.w(ex)
        }
        // Blocks the calling thread until every disconnect has finished.
        runBlocking(CoroutineName("ManagerClose")) {
            disconnectAll()
        }
        mediaController.releaseAudio(Unit, true)
        mediaController.releaseVideo(Unit, true)
        callback?.close()
        callback = null
        cancel()
    }

    suspend fun startVideo(peerId: UUID, direction: RtpTransceiver.RtpTransceiverDirection) {
        Timber.d("${threadName()}\tStarting video $direction on device ${DeviceId(peerId)}.")
        val peerConnection = peerConnections[DeviceId(peerId)]
            ?: throw IllegalArgumentException("Peer connection with device ${DeviceId(peerId)} not created!")
        peerConnection.startVideo(direction)
    }

    /**
     * Reuses an existing session. If it already reports connected, nothing is sent.
     */
    suspend fun connect(deviceId: UUID) {
        if (!hasConnection(deviceId)) {
            Timber.d("${threadName()}\tCreating new connection to device ${DeviceId(deviceId)}.")
            createConnection(deviceId)
        } else {
            Timber.w("${threadName()}\tConnection to device ${DeviceId(deviceId)} already exists!")
        }

        if (isConnected(deviceId)) {
            Timber.d("${threadName()}\tAlready connected to device ${DeviceId(deviceId)}")
            return
        }

        Timber.d("${threadName()}\tPublishing BYE message.")
        // finished = false, so on the remote side onBye keeps the session open and only leaves its
        // ready flag as it is.
        messenger.publishWebRTCBYE(localDeviceId, DeviceId(deviceId), false)

        peerConnections[DeviceId(deviceId)]?.let {
            // Marking the session ready makes handleBrokenConnection reconnect it if it later
            // fails.
            it.isReady = true
            it.initializeConnection()
        } ?: kotlin.run {
            Timber.wtf("PeerConnection gone!")
        }
    }

    suspend fun disconnect(deviceId: UUID) {
        Timber.d("${threadName()}\tDisconnecting from device ${DeviceId(deviceId)}.")
        if (!hasConnection(deviceId)) {
            Timber.w("${threadName()}\tConnection to device ${DeviceId(deviceId)} does not exist!")
            return
        }
        // finished = true makes the remote side remove and close its session for this device.
        messenger.publishWebRTCBYE(localDeviceId, DeviceId(deviceId), true)
        synchronized(peerConnections) {
            peerConnections.remove(DeviceId(deviceId))?.apply {
                savedStates[DeviceId(deviceId)] = this.getStateHolder()
                // A session taken out here is not ready, so it is never treated as one to
                // reconnect.
                this.isReady = false
                try {
                    this.close()
                } catch (ex: IllegalStateException) {
                    Timber.w(ex)
                }
            }
        }
    }

    /**
     * False when there is no session or the session has no settings.
     */
    fun isConnected(deviceId: UUID): Boolean =
        peerConnections[DeviceId(deviceId)]?.getSettings()?.isConnected() ?: false

    /**
     * disconnect saves the state, and connect then builds a fresh session seeded with it.
     */
    suspend fun reconnect(deviceId: UUID) {
        disconnect(deviceId)
        connect(deviceId)
    }

    suspend fun disconnectAll() {
        // Iterate over a copy, disconnect() removes entries from the map.
        peerConnections.keys.toList().forEach {
            disconnect(it.uuid)
        }
    }

    /**
     * Reads the live session's state holder, not the savedStates map; null when no session exists.
     */
    fun getSavedState(deviceId: UUID): ConnectionConfig? =
        peerConnections[DeviceId(deviceId)]?.getStateHolder()

    /**
     * Returns the synchronized map's live key view, which changes as sessions come and go; callers
     * that iterate it should lock on the map.
     */
    fun getDeviceIds(): Set<DeviceId> = peerConnections.keys

    /**
     * Does nothing when no session exists for the device.
     */
    suspend fun refreshPeer(deviceId: UUID) {
        peerConnections[DeviceId(deviceId)]?.renegotiateIfAllowed()
    }

    fun getPeerState(deviceId: UUID): ConnectionStates? =
        peerConnections[DeviceId(deviceId)]?.getSettings()

    fun setTrackListener(trackListener: ConnectionListener?) {
        this.trackListener = trackListener
    }

    suspend fun stopVideo(peerId: UUID, direction: RtpTransceiver.RtpTransceiverDirection) {
        Timber.d("${threadName()}\tStopping video $direction on device ${DeviceId(peerId)}.")
        val peerConnection = peerConnections[DeviceId(peerId)]
            ?: throw IllegalArgumentException("Peer connection with device ${DeviceId(peerId)} not created!")
        peerConnection.stopVideo(direction)
    }

    suspend fun startAudio(peerId: UUID, direction: RtpTransceiver.RtpTransceiverDirection) {
        Timber.d("${threadName()}\tStarting audio $direction on device ${DeviceId(peerId)}.")
        val peerConnection = peerConnections[DeviceId(peerId)]
            ?: throw IllegalArgumentException("Peer connection with device ${DeviceId(peerId)} not created!")
        peerConnection.startAudio(direction)
        // Of the start and stop methods, only startAudio renegotiates right away.
        peerConnection.renegotiateIfAllowed()
    }
}
