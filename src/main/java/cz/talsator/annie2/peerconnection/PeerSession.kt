/*
 * Runs one WebRTC connection to a single remote device: construction builds the peer connection
 * and its data channel, hooks the channel into the messaging client and wakes the states actor.
 * The start and stop methods change audio and video transceiver directions inside the session's
 * coroutine scope. initializeConnection and stopAudioVideo group such changes under
 * renegotiationBlocker, then send a single offer. An outgoing offer is kept in localSdp and
 * applied as the local description only when its answer arrives. close tears down messaging,
 * channel, connection and media, then cancels the scope.
 */
package cz.talsator.annie2.peerconnection

import android.annotation.SuppressLint
import cz.talsator.annie2.messaging.MessagingClient
import cz.talsator.annie2.types.DeviceId
import cz.talsator.annie2.webrtc.ConnectionStates
import cz.talsator.annie2.webrtc.WebRtcScopes
import cz.talsator.annie2.stream2.webrtc.isRecv
import cz.talsator.annie2.stream2.webrtc.isSend
import cz.talsator.annie2.stream2.webrtc.minus
import cz.talsator.annie2.stream2.webrtc.plus
import cz.talsator.annie2.webrtc2.AudioRecorder
import cz.talsator.annie2.webrtc2.AudioVideoMediaManager
import cz.talsator.annie2.webrtc2.PeerConnectionManager
import cz.talsator.annie2.webrtc2.createAnswer
import cz.talsator.annie2.webrtc2.createOffer
import cz.talsator.annie2.webrtc2.setLocalDescription
import cz.talsator.annie2.webrtc2.setRemoteDescription
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import leakcanary.AppWatcher
import timber.log.Timber
import java.io.Closeable
import java.util.Collections
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlin.properties.Delegates
import org.webrtc.AudioTrack
import org.webrtc.MediaStreamTrack
import org.webrtc.RtpTransceiver
import org.webrtc.SessionDescription
import org.webrtc.VideoTrack

/**
 * Implements CoroutineScope through a private scope, so the coroutine calls made inside the class,
 * and any launched from outside on the session, run in that scope and end when close cancels it.
 */
class PeerSession(
    private val localId: UUID,
    internal val otherId: DeviceId,
    internal val remoteId: DeviceId,
    private val repository: MessagingClient,
    private val mediaSources: AudioVideoMediaManager,
    private val sessionFactory: PeerConnectionManager,
    private val sourceFactory: AudioRecorder,
    internal val webRtcFactory: Gson,
    private val stateHolder: ConnectionConfig,
    private val trackListener: PeerTrackCallback,

) : Closeable, CoroutineScope {

    private val scope = CoroutineScope(WebRtcScopes.getScope())
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    internal val settings = ConnectionStates()

    /**
     * The channel has unlimited capacity, so offer never fails for lack of room while the channel
     * is open; each Unit sent is only a wake-up for StatesActorContinuation.
     */
    internal val statesActor = actor<Unit>(CoroutineName("statesActor"), Channel.UNLIMITED) {
        StatesActorContinuation(this@PeerSession)(channel)
    }

    /**
     * Cached transceivers; only a call to collectTransceivers on a signaling_ thread rebuilds it,
     * while startAudio and startVideo append newly added transceivers directly.
     */
    private val transceivers = Collections.synchronizedList(mutableListOf<RtpTransceiver>())

    /**
     * Returns the shared synchronized list itself, not a copy, so callers that iterate it must
     * lock it, as logTransceivers does.
     */
    internal fun collectTransceivers(): List<RtpTransceiver> {
        // On any other thread, the cached list is returned unchanged and no listener or sender is
        // touched.
        if (Thread.currentThread().name.startsWith("signaling_")) {
            synchronized(transceivers) {
                transceivers.clear()
                val trans = peerConnection.transceivers
                trans.forEach {
                    when {
                        // A receiving transceiver hands its remote track to the listener by its
                        // kind; when the receiver has no track, null is passed for that media
                        // type.
                        it.direction.isRecv -> when (val track = it.receiver?.track()) {
                            is AudioTrack -> trackListener.setRemoteAudioTrack(remoteId.uuid, track)
                            is VideoTrack -> trackListener.setRemoteVideoTrack(remoteId.uuid, track)
                            null -> when (it.mediaType) {
                                MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO -> trackListener.setRemoteAudioTrack(
                                    remoteId.uuid,
                                    null
                                )
                                MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO -> trackListener.setRemoteVideoTrack(
                                    remoteId.uuid,
                                    null
                                )
                                else -> Timber.wtf("Unknown media type!")
                            }
                        }
                        else -> when (it.mediaType) {
                            MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO -> trackListener.setRemoteAudioTrack(
                                remoteId.uuid,
                                null
                            )
                            MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO -> trackListener.setRemoteVideoTrack(
                                remoteId.uuid,
                                null
                            )
                            else -> Timber.wtf("Unknown media type!")
                        }
                    }
                    when {
                        // A sending transceiver gets the shared local track; for video, capture is
                        // also started for this remote device.
                        it.direction.isSend -> when (it.mediaType) {
                            MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO -> it.sender.setTrack(mediaSources.getAudioTrack(), false)
                            MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO -> {
                                it.sender.setTrack(mediaSources.getVideoTrack(), false)
                                mediaSources.startVideoCapture(remoteId)
                            }
                            else -> Timber.wtf("Unknown media type!")
                        }
                        // A video transceiver that does not send releases this device's video
                        // capture.
                        it.mediaType == MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO -> mediaSources.releaseVideo(remoteId)
                        else -> {}
                    }
                }

                // Runs after clear, so the list holds exactly the transceivers read at the start
                // of this pass.
                transceivers += trans
            }

        }
        return transceivers
    }

    // Webrtc
    private val observer = PeerConnectionObserver(this@PeerSession)
    /**
     * Properties initialise in declaration order, so the observer already exists here and
     * dataChannel below can use this connection.
     */
    internal val peerConnection = sessionFactory.createPeerConnection(remoteId.uuid, observer)
    private var localSdp: SessionDescription? = null

    /**
     * Maps each media id from the last accepted remote offer to its direction; it is exposed
     * through getDirections.
     */
    private val directions = mutableMapOf<String, RtpTransceiver.RtpTransceiverDirection>()

    // Decides which side yields when both peers have sent an offer at the same time.
    private val offerWins = otherId.toString() < remoteId.toString()

    /**
     * Creating the channel also registers it with the repository, routes incoming subject messages
     * to ReceiveMessageLambda, and wakes the states actor once.
     */
    private val dataChannel = sessionFactory.createDataChannel(peerConnection).also {
        repository.attachDataChannel(remoteId, it)
        repository.subscribeToSubjectStatus(localId, remoteId, true) { ReceiveMessageLambda(this)(it) }
        statesActor.offer(Unit)
    }

    // While non-zero, no new offer is sent after a direction change.
    private var renegotiationBlocker by Delegates.observable(0UL) { _, old, value ->
        Timber.v("Renegotiation count: changed from $old to $value.")
    }

    /**
     * Logs the current local and remote descriptions before either is replaced.
     */
    private fun logSdpDescriptions() {
        Timber.v("${this.hashCode()}")
        peerConnection.localDescription?.also {
            Timber.v("LOCAL ${it.type}:\n${it.description}")
        } ?: Timber.v("LOCAL null")
        peerConnection.remoteDescription?.also {
            Timber.v("REMOTE ${it.type}:\n${it.description}")
        } ?: Timber.v("REMOTE null")
    }

    /**
     * Adds the session's hash code to the thread name, so log lines from several sessions on the
     * same thread can be told apart.
     */
    internal fun threadName() = "${Thread.currentThread().name}(${this.hashCode()})"

    internal fun logTransceivers() {
        // A copy taken under the list's lock: another thread may change the shared list meanwhile.
        collectTransceivers().let { synchronized(it) { it.toList() } }.forEach {
            Timber.d(
                "${threadName()}" +
                        "\t\t$it ${it.mid} (${it.mediaType}, ${it.direction}, ${it.currentDirection})"
            )
        }
    }

    /**
     * Runs in the session's own context. A new transceiver is created with the given direction and
     * then also gets direction + direction in the loop below.
     */
    suspend fun startAudio(direction: RtpTransceiver.RtpTransceiverDirection) = withContext(coroutineContext) {
        val type = MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO
        val track = mediaSources.getAudioTrack()
        logTransceivers()
        // An audio transceiver is added when there is none yet, and the direction joins the one it has.
        if (collectTransceivers().none { it.mediaType == type }) transceivers += peerConnection.addTransceiver(type, RtpTransceiver.RtpTransceiverInit(direction))
        collectTransceivers().forEach {
            if (it.mediaType == type) {
                it.setDirection(it.direction + direction)
                // Passing false as the second argument keeps ownership of the shared audio track
                // with the media manager rather than the sender.
                it.sender.setTrack(track, false)
            }
        }
        logTransceivers()
    }

    /**
     * Unlike startAudio, this replaces the video direction instead of joining it. It attaches no
     * track here; collectTransceivers on a signaling_ thread attaches the video track and starts
     * capture.
     */
    suspend fun startVideo(direction: RtpTransceiver.RtpTransceiverDirection) = withContext(coroutineContext) {
        val type = MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO
        logTransceivers()
        // A video transceiver is added when there is none yet; adding it asks for renegotiation.
        if (collectTransceivers().none { it.mediaType == type }) transceivers += peerConnection.addTransceiver(type, RtpTransceiver.RtpTransceiverInit(direction))
        collectTransceivers().forEach {
            if (it.mediaType == type) {
                it.setDirection(direction)
            }
        }
        logTransceivers()
    }

    /**
     * Removes the given direction from each audio transceiver; the shared track stays attached to
     * the sender.
     */
    suspend fun stopAudio(direction: RtpTransceiver.RtpTransceiverDirection) = withContext(coroutineContext) {
        val type = MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO
        val track = mediaSources.getAudioTrack()
        logTransceivers()
        collectTransceivers().forEach {
            if (it.mediaType == type) {
                it.setDirection(it.direction - direction)
                it.sender.setTrack(track, false)
            }
        }
        logTransceivers()
    }

    /**
     * Raises the blocker so that any renegotiateIfAllowed call made during the two stops is
     * refused. The finally block lowers it again even on failure, and then one offer covers both
     * changes.
     */
    suspend fun stopAudioVideo(direction: RtpTransceiver.RtpTransceiverDirection) {
        Timber.d("stopAudioVideo $direction")
        renegotiationBlocker += 1UL
        try {
            stopVideo(direction)
            stopAudio(direction)
        } finally {
            renegotiationBlocker -= 1UL
        }
        renegotiateIfAllowed()
    }

    /**
     * Releases this device's video once per video transceiver before removing the direction.
     */
    suspend fun stopVideo(direction: RtpTransceiver.RtpTransceiverDirection) = withContext(coroutineContext) {
        val type = MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO
        logTransceivers()
        collectTransceivers().forEach {
            if (it.mediaType == type) {
                mediaSources.releaseVideo(remoteId)
                it.setDirection(it.direction - direction)
            }
        }
        logTransceivers()
    }

    var isReady: Boolean = false

    /**
     * The leak watch is registered before the closed check, so a second close also registers it
     * before failing.
     */
    override fun close() {
        Timber.d(Throwable(), "close()")
        try {
            AppWatcher.objectWatcher.watch(this, remoteId.toString())
        } catch (e: IllegalStateException) {
            Timber.wtf(e)
        }
        // The scope stays active until cancel at the end of this method, so a second close throws
        // IllegalStateException here.
        check(isActive) { "Already closed!" }
        try {
            repository.leaveSubjectDevice(localId, remoteId)
        } catch (e: IllegalStateException) {
            Timber.w(e)
        }
        repository.disconnectDevice(remoteId)
        Timber.v("${threadName()}\t11111111111 $this")
        // The data channel is disposed before the peer connection that created it.
        dataChannel.dispose()
        Timber.v("${threadName()}\t22222222222 $this")
        peerConnection.dispose()
        Timber.v("${threadName()}\t33333333333 $this")
        with(mediaSources) {
            releaseAudio(remoteId)
            releaseVideo(remoteId)
        }
        // Cancels the session scope, which ends the states actor and any work launched on the
        // session.
        cancel()
    }

    /**
     * Applies the remote offer, then creates and applies the answer. Exceptions propagate to the
     * caller, while finally always drops any pending local offer, since answering replaces it.
     */
    private suspend fun createAnswer(description: SessionDescription) {
        try {
            setRemoteDescription(description)
            val answer = sessionFactory.createAnswer(remoteId.uuid, peerConnection)
            setLocalDescription(answer)
            // The origin line is taken from the remote offer; if the offer has no o= line, first
            // throws NoSuchElementException.
            val sdpOffererId = description.description.lineSequence().first { it.startsWith("o=") }
            repository.publishSDP(localId, remoteId, answer, sdpOffererId)
            Timber.d("${threadName()}\tAnswer for $remoteId created")
        } finally {
            Timber.d("${threadName()}\tlocalSdp null (createWebRtcAnswer)")
            localSdp = null
        }
    }

    @SuppressLint("TimberExceptionLogging")
    private suspend fun createOffer() {
        Timber.v(Throwable(), "${threadName()}\tcreateWebRtcOffer()")
        try {
            val local = sessionFactory.createOffer(remoteId.uuid, peerConnection)
            Timber.d("${threadName()}\tlocalSdp set")
            localSdp = local
            try {
                val sdpOffererId = local.description.lineSequence().first { it.startsWith("o=") }
                repository.publishSDP(localId, remoteId, local, sdpOffererId)
            } catch (t: Throwable) {
                // A failed publish clears the stored offer, so a later answer finds no pending
                // offer and is ignored.
                localSdp = null
                throw t
            }
            Timber.d("${threadName()}\tOffer for $remoteId created")
        } catch (t: Throwable) {
            Timber.w(t, threadName())
        }
    }

    /**
     * Applies the pending local offer and then the remote answer, in that order. An answer that
     * arrives with no pending offer is logged and ignored.
     */
    suspend fun handleAnswer(description: SessionDescription) {
        val local = localSdp
        if (local == null) {
            Timber.wtf("${threadName()}\tGot ANSWER, but local SDP was null!")
            return
        }
        setLocalDescription(local)
        setRemoteDescription(description)
        Timber.d("${threadName()}\tlocalSdp null (handleWebRtcAnswerMessage)")
        localSdp = null
    }

    /**
     * The getters below return the live objects, not copies; getRemoteId and getOtherId unwrap the
     * device ids to their UUIDs.
     */
    fun getSettings() = settings

    fun getStateHolder() = stateHolder

    internal fun getDirections() = directions

    internal fun getSourceFactory() = sourceFactory

    internal fun getMediaSources() = mediaSources

    internal fun getTrackListener() = trackListener

    internal fun getRemoteId(): UUID = remoteId.uuid

    internal fun getRepository() = repository

    internal fun getLocalId() = localId

    internal fun getOtherId(): UUID = otherId.uuid

    suspend fun handleOffer(description: SessionDescription) {
        // Answers when offerWins is true or no local offer is pending; otherwise the local pending
        // offer wins and the incoming one is dropped.
        if (offerWins || localSdp == null) {
            directions.clear()
            var mid = ""
            // Example: lines "a=mid:0", "a=sendrecv", "a=mid:1", "a=recvonly" give {"0"=SEND_RECV,
            // "1"=RECV_ONLY}. A direction line before any a=mid: is stored under the empty key.
            description.description.lineSequence().forEach {
                when {
                    it.startsWith("a=mid:") -> mid = it.removePrefix("a=mid:")
                    it == "a=sendrecv" -> directions[mid] = RtpTransceiver.RtpTransceiverDirection.SEND_RECV
                    it == "a=recvonly" -> directions[mid] = RtpTransceiver.RtpTransceiverDirection.RECV_ONLY
                    it == "a=sendonly" -> directions[mid] = RtpTransceiver.RtpTransceiverDirection.SEND_ONLY
                    it == "a=inactive" -> directions[mid] = RtpTransceiver.RtpTransceiverDirection.INACTIVE
                }
            }

            Timber.d("$directions")

            createAnswer(description)

        } else {
            Timber.w("Dropping OFFER")
        }
    }

    /**
     * Starts media according to the saved configuration under the blocker, then sends one offer
     * for all of it.
     */
    suspend fun initializeConnection() {
        Timber.d("${threadName()}\tInitializing connection with $remoteId.")
        renegotiationBlocker += 1UL
        try {
            // RtpTransceiverDirection enum order is SEND_RECV, SEND_ONLY, RECV_ONLY, INACTIVE and
            // so on, so only the first three start audio or video.
            if (stateHolder.getAudio() < RtpTransceiver.RtpTransceiverDirection.INACTIVE)
                startAudio(stateHolder.getAudio())
            if (stateHolder.getVideo() < RtpTransceiver.RtpTransceiverDirection.INACTIVE)
                startVideo(stateHolder.getVideo())
        } finally {
            renegotiationBlocker -= 1UL
        }
        renegotiateIfAllowed()
    }

    /**
     * Zero means no batch of changes is in progress; otherwise the request is logged and dropped,
     * not queued.
     */
    suspend fun renegotiateIfAllowed() {
        if (renegotiationBlocker == 0UL) {
            createOffer()
        } else {
            Timber.w("Renegotiation blocked (${renegotiationBlocker})!")
        }
    }

    @SuppressLint("TimberExceptionLogging")
    private suspend fun setLocalDescription(description: SessionDescription) {
        Timber.d("${threadName()}\tSet local SDP for $remoteId")
        logSdpDescriptions()
        Timber.v("NEW LOCAL ${description.type}:\n${description.description}")
        try {
            sessionFactory.setLocalDescription(peerConnection, description)
        } catch (t: Throwable) {
            Timber.w(t, threadName())
            throw t
        }
    }

    /**
     * Same as setLocalDescription but without catching: any exception passes straight through.
     */
    private suspend fun setRemoteDescription(description: SessionDescription) {
        Timber.d("${threadName()}\tSet remote SDP for $remoteId")
        logSdpDescriptions()
        Timber.v("NEW REMOTE ${description.type}:\n${description.description}")
        sessionFactory.setRemoteDescription(peerConnection, description)
    }


}
