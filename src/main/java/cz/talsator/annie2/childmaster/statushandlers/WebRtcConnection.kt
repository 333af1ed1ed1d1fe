package cz.talsator.annie2.childmaster.statushandlers

import android.annotation.SuppressLint
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.google.gson.Gson
import cz.talsator.annie2.coroutines.AppDispatchers
import cz.talsator.annie2.coroutines.DispatcherProvider
import cz.talsator.annie2.messaging.MessagingClient
import cz.talsator.annie2.messaging.model.ActiveStatus
import cz.talsator.annie2.messaging.model.AudioThresholdControlData
import cz.talsator.annie2.messaging.model.BatteryStatus
import cz.talsator.annie2.messaging.model.CameraOrientationStatus
import cz.talsator.annie2.messaging.model.CameraStatus
import cz.talsator.annie2.messaging.model.ConnectivityStatus
import cz.talsator.annie2.messaging.model.ControlSubtype
import cz.talsator.annie2.messaging.model.MotionDetectionControlData
import cz.talsator.annie2.messaging.model.MotionDetectionStatus
import cz.talsator.annie2.messaging.model.NotificationsControlData
import cz.talsator.annie2.messaging.model.NotificationsStatusData
import cz.talsator.annie2.messaging.model.StatusSubtype
import cz.talsator.annie2.messaging.model.TorchControlData
import cz.talsator.annie2.messaging.model.VpnStatus
import cz.talsator.annie2.messaging.model.WhiteNoiseStatus
import cz.talsator.annie2.stream2.Streamer
import cz.talsator.annie2.types.DeviceId
import cz.talsator.annie2.types.SubjectId
import cz.talsator.annie2.webrtc.ConnectionStates
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import leakcanary.AppWatcher
import org.webrtc.AudioTrack
import org.webrtc.RtpTransceiver
import org.webrtc.VideoTrack
import timber.log.Timber
import java.io.Closeable
import java.util.UUID
import kotlin.coroutines.CoroutineContext

/**
 * Connection to one subject. The constructor subscribes to thirteen status subtypes, and close()
 * cancels the same thirteen. A subtype added to one list must be added to the other, or it stays
 * subscribed after close.
 */
@SuppressLint("MissingPermission")
class WebRtcConnection(
    private val clientId: UUID,
    val deviceIdFlow: MutableStateFlow<DeviceId>,
    val subjectId: UUID,
    private val repository: MessagingClient,
    internal val peer: Streamer,
    internal val gson: Gson,
    dispatchers: DispatcherProvider = AppDispatchers
) : Closeable, CoroutineScope {
    private val scope = CoroutineScope(dispatchers.defaultDispatcher)

    // Coroutines launched on this object, the close coroutine included, use this scope.
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    // states and connectionTrace are assigned before any subscription is made. A handler that runs
    // as soon as it is registered therefore already finds them set.
    val states = ConnectionStateHolder()

    // Not final because each connected update replaces it with a new trace.
    private var connectionTrace: Trace = FirebasePerformance.getInstance().newTrace(WEBRTC_TRACE_NAME)

    init {
        val subject = SubjectId(subjectId)
        repository.subscribeToStatus(clientId, subject, StatusSubtype.STATE) { ActiveStatusHandler(it) }
        repository.subscribeToStatus(clientId, subject, StatusSubtype.TORCH) { TorchControlHandler(it) }
        repository.subscribeToStatus(clientId, subject, StatusSubtype.CAMERA_ORIENTATION) { CameraOrientationHandler(it) }
        // AUDIO_THRESHOLD and NOTIFICATIONS_SETTINGS pass true; every other subtype takes the
        // default false.
        repository.subscribeToStatus(clientId, subject, StatusSubtype.AUDIO_THRESHOLD, true) { AudioThresholdHandler(it) }
        repository.subscribeToStatus(clientId, subject, StatusSubtype.AUDIO_LEVEL) { AudioLevelHandler(it) }
        repository.subscribeToStatus(clientId, subject, StatusSubtype.BATTERY) { BatteryStatusHandler(it) }
        repository.subscribeToStatus(clientId, subject, StatusSubtype.MOTION) { MotionDetectionHandler(it) }
        repository.subscribeToStatus(clientId, subject, StatusSubtype.CURRENT_CAMERA_ID) { CameraStatusHandler(it) }
        repository.subscribeToStatus(clientId, subject, StatusSubtype.MUTED_SOUNDS) { MutedSoundsHandler(it) }
        repository.subscribeToStatus(clientId, subject, StatusSubtype.CONNECTIVITY) { ConnectivityStatusHandler(it) }
        repository.subscribeToStatus(clientId, subject, StatusSubtype.VPN) { VpnStatusHandler(it) }
        repository.subscribeToStatus(clientId, subject, StatusSubtype.WHITENOISE) { WhiteNoiseStatusHandler(it) }
        repository.subscribeToStatus(clientId, subject, StatusSubtype.NOTIFICATIONS_SETTINGS, true) { NotificationsStatusHandler(it) }
    }

    internal fun forwardConnectivity(state: ConnectivityStatus) {
        Timber.d("Connectivity status message arrived. Status: " + state.type)
        states.connectivity.postValue(state.type)
    }

    internal fun forwardWhiteNoise(status: WhiteNoiseStatus) {
        Timber.d("White Noise status message arrived. Status: $status")
        states.whiteNoise.postValue(status)
    }

    internal fun forwardVpnStatus(state: VpnStatus) {
        Timber.d("VPN status message arrived. Status: " + state.vpn)
        states.vpnStatus.postValue(state.vpn)
    }

    internal fun forwardBatteryStatus(status: BatteryStatus) {
        Timber.d("Battery status message arrived. Status: $status")
        states.batteryStatus.value = status
    }

    internal fun forwardCameraStatus(camera: CameraStatus) {
        Timber.d("Camera status message arrived. Status: $camera")
        states.cameraId.postValue(camera.id)
    }

    internal fun forwardCameraOrientation(status: CameraOrientationStatus) {
        Timber.d("Camera orientation message arrived. Status: $status")
        states.cameraOrientation.postValue(status)
    }

    // The byte is widened to int for the log, so values above 127 print negative; for example, a
    // raw 200 logs as -56.
    internal fun forwardAudioThreshold(threshold: Byte) {
        Timber.d("Audio threshold status message arrived. Status: " + threshold.toInt())
        states.audioThreshold.postValue(threshold)
    }

    // Only IllegalStateException is caught. It is logged so that the remaining unsubscribe calls
    // in close() still run.
    private fun unsubscribe(type: StatusSubtype) {
        try {
            repository.cancelStatusSubscription(clientId, SubjectId(subjectId), type)
        } catch (e: IllegalStateException) {
            Timber.w(e)
        }
    }

    internal fun forwardMotionDetection(status: MotionDetectionStatus) {
        Timber.d("Motion detection status message arrived. Status: $status")
        states.motionStatus.value = status
    }

    internal fun forwardNotificationsSettings(data: NotificationsStatusData) {
        Timber.d("NotificationsSettingsMessageReceived: $data")
        states.notificationsSettings.postValue(data)
    }

    // Logs signed values the same way as forwardAudioThreshold.
    internal fun forwardTorch(brightness: Byte) {
        Timber.d("Torch status message arrived. Brightness: " + brightness.toInt())
        states.torchBrightness.postValue(brightness)
    }

    internal fun forwardMuted(status: Boolean) {
        Timber.d("Muted status message arrived. Status: $status")
        states.muted.postValue(status)
    }

    internal fun forwardAudioLevel(level: Byte) {
        Timber.d("Audio level status message arrived. Status: " + level.toInt())
        states.audioLevel.postValue(level)
    }

    internal fun forwardActiveState(state: ActiveStatus) {
        Timber.d("State status message arrived. Status: " + state.state)
        states.activeState.value = state.state
    }

    /** Sends the byte unchanged as TORCH control data. */
    suspend fun sendTorch(toByte: Byte) =
        repository.publishSubjectControl(clientId, SubjectId(subjectId), ControlSubtype.TORCH, TorchControlData(toByte))

    suspend fun sendAudioThreshold(toByte: Byte) =
        repository.publishSubjectControl(clientId, SubjectId(subjectId), ControlSubtype.AUDIO_THRESHOLD, AudioThresholdControlData(toByte))

    // This control carries no payload, so the data argument is null.
    suspend fun sendNextCamera() =
        repository.publishSubjectControl(clientId, SubjectId(subjectId), ControlSubtype.NEXT_CAMERA)

    suspend fun sendNotificationsSettings(data: NotificationsControlData) =
        repository.publishSubjectControl(clientId, SubjectId(subjectId), ControlSubtype.NOTIFICATIONS_SETTINGS, data)

    suspend fun sendMotionDetectionSettings(enabled: Boolean) =
        repository.publishSubjectControl(clientId, SubjectId(subjectId), ControlSubtype.MOTION_DETECTION_SETTINGS, MotionDetectionControlData(enabled))

    // A connected state stops the current trace and stores a new one, while any other state calls
    // start() on the current trace. Each recorded trace therefore runs from a non-connected update
    // to the next connected one.
    fun updateConnectionState(states: ConnectionStates) {
        if (states.isConnected) {
            connectionTrace.stop()
            connectionTrace = FirebasePerformance.getInstance().newTrace(WEBRTC_TRACE_NAME)
        } else {
            connectionTrace.start()
        }
        // Runs for every update, connected or not, and stores a copy rather than the caller's
        // instance.
        this.states.connectionState.value = ConnectionStates.`copy$default`(states, null, null, null, 7, null)
    }

    // Uses whatever device id the flow holds at call time; a later change to deviceIdFlow is not
    // followed.
    suspend fun connect() = peer.connect(deviceIdFlow.value.uuid)

    fun onAudioTrack(audioTrack: AudioTrack?) {
        states.audioTrack.postValue(audioTrack)
    }

    fun onVideoTrack(videoTrack: VideoTrack?) {
        states.videoTrack.postValue(videoTrack)
    }

    // enable picks the Streamer call: true goes to startAudio and false to stopAudio.
    // Both use the current device id.
    suspend fun setAudio(enable: Boolean, preferredDirection: RtpTransceiver.RtpTransceiverDirection) =
        if (enable) peer.startAudio(deviceIdFlow.value.uuid, preferredDirection)
        else peer.stopAudio(deviceIdFlow.value.uuid, preferredDirection)

    // true goes to peer.startVideo and false to stopVideo. Both use the current
    // device id.
    suspend fun setVideo(enable: Boolean, preferredDirection: RtpTransceiver.RtpTransceiverDirection) =
        if (enable) peer.startVideo(deviceIdFlow.value.uuid, preferredDirection)
        else peer.stopVideo(deviceIdFlow.value.uuid, preferredDirection)

    // First every status is unsubscribed. Then the close coroutine is launched, named
    // "SubjectClose", in this object's own scope. Last, this object is watched for leaks; an
    // IllegalStateException from that call is logged instead of thrown.
    override fun close() {
        unsubscribe(StatusSubtype.STATE)
        unsubscribe(StatusSubtype.TORCH)
        unsubscribe(StatusSubtype.AUDIO_THRESHOLD)
        unsubscribe(StatusSubtype.AUDIO_LEVEL)
        unsubscribe(StatusSubtype.BATTERY)
        unsubscribe(StatusSubtype.CONNECTIVITY)
        unsubscribe(StatusSubtype.MUTED_SOUNDS)
        unsubscribe(StatusSubtype.WHITENOISE)
        unsubscribe(StatusSubtype.NOTIFICATIONS_SETTINGS)
        unsubscribe(StatusSubtype.CURRENT_CAMERA_ID)
        unsubscribe(StatusSubtype.VPN)
        unsubscribe(StatusSubtype.CAMERA_ORIENTATION)
        unsubscribe(StatusSubtype.MOTION)
        launch(CoroutineName("SubjectClose")) { ChildMasterSubjectClose(this) }
        try {
            AppWatcher.objectWatcher.watch(this, SubjectId(subjectId).toString())
        } catch (e: IllegalStateException) {
            Timber.wtf(e)
        }
    }

    private companion object {
        const val WEBRTC_TRACE_NAME = "webrtc_connection_time"
    }
}
