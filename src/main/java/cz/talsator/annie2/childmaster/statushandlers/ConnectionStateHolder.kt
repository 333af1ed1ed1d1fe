package cz.talsator.annie2.childmaster.statushandlers

import androidx.lifecycle.MutableLiveData
import cz.talsator.annie2.messaging.model.ActiveState
import cz.talsator.annie2.messaging.model.AppState
import cz.talsator.annie2.messaging.model.BatteryStatus
import cz.talsator.annie2.messaging.model.CameraOrientationStatus
import cz.talsator.annie2.messaging.model.ConnectivityState
import cz.talsator.annie2.messaging.model.MotionDetectionStatus
import cz.talsator.annie2.messaging.model.MotionState
import cz.talsator.annie2.messaging.model.NotificationsStatusData
import cz.talsator.annie2.messaging.model.WhiteNoiseStatus
import cz.talsator.annie2.types.SemVer
import cz.talsator.annie2.webrtc.ConnectionStates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import org.webrtc.AudioTrack
import org.webrtc.VideoTrack

/**
 * What the parent unit knows of one child: the child's reported statuses and the peer connection.
 */
class ConnectionStateHolder {
    val connectionState = MutableStateFlow(ConnectionStates())
    val videoTrack = MutableLiveData<VideoTrack>()
    val audioTrack = MutableLiveData<AudioTrack>()
    val audioLevel = MutableLiveData<Byte>()
    val audioThreshold = MutableLiveData<Byte>()
    val torchBrightness = MutableLiveData<Byte>()

    // Battery starts from byte 0 and motion from OFF, so both hold a value before the first
    // report arrives.
    val batteryStatus = MutableStateFlow(BatteryStatus())
    val motionStatus = MutableStateFlow(MotionDetectionStatus(MotionState.OFF))
    val cameraOrientation = MutableLiveData<CameraOrientationStatus>()
    val cameraId = MutableLiveData<CharSequence>()

    // Connectivity starts at STATE_UNKNOWN, and activeState below starts at UNKNOWN, rather than
    // empty.
    val connectivity = MutableLiveData(ConnectivityState.STATE_UNKNOWN)
    val vpnStatus = MutableLiveData<CharSequence>()
    val activeState = MutableStateFlow(ActiveState.UNKNOWN)
    val muted = MutableLiveData<Boolean>()
    val whiteNoise = MutableLiveData<WhiteNoiseStatus>()
    val notificationsSettings = MutableLiveData<NotificationsStatusData>()
    val appState = MutableLiveData<AppState>()

    // Starts as null, and nothing in this class assigns it.
    val deviceId = MutableStateFlow<SemVer?>(null)

    /** True while the peer connection is up and the child has reported a known state. */
    val active: Flow<Boolean> = combine(activeState, connectionState, ConnectedStateFilter2).distinctUntilChanged()
}
