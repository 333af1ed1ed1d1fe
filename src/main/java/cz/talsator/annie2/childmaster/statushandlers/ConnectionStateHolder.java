/*
 * Holds the observable state of one connection to a monitored device: media tracks, audio level
 * and threshold, battery, motion, camera, connectivity, VPN, white noise, notification settings,
 * app state and the connection itself. WebRtcConnection creates one holder and writes incoming
 * statuses into it, and readers get the same holder objects through the getters. The r1 fields get
 * a starting value through r2.a, and all but one of the j0 fields are created without an argument.
 * The active flag is never written directly; the constructor derives it from activeState and
 * connectionState, so it can only change when one of those two changes.
 */
package cz.talsator.annie2.childmaster.statushandlers;

import androidx.lifecycle.j0;

import cz.talsator.annie2.messaging.model.ActiveState;
import cz.talsator.annie2.messaging.model.AppState;
import cz.talsator.annie2.messaging.model.BatteryStatus;
import cz.talsator.annie2.messaging.model.CameraOrientationStatus;
import cz.talsator.annie2.messaging.model.ConnectivityState;
import cz.talsator.annie2.messaging.model.MotionDetectionStatus;
import cz.talsator.annie2.messaging.model.MotionState;
import cz.talsator.annie2.messaging.model.NotificationsStatusData;
import cz.talsator.annie2.messaging.model.WhiteNoiseStatus;
import cz.talsator.annie2.types.SemVer;
import cz.talsator.annie2.webrtc.ConnectionStates;

import kotlinx.coroutines.n4.j_2;
import kotlinx.coroutines.n4.m_2;
import kotlinx.coroutines.n4.r1;
import kotlinx.coroutines.n4.r2;

import org.webrtc.AudioTrack;
import org.webrtc.VideoTrack;

public final class ConnectionStateHolder {
    private final j0<AppState> appState;
    private final j0<Byte> audioLevel;
    private final j0<AudioTrack> audioTrack;
    private final j0<Byte> audioThreshold;
    private final r1<BatteryStatus> batteryStatus;
    /**
     * Typed SemVer and started at null, so readers see null until something sets a value.
     */
    private final r1<SemVer> deviceId;
    private final j0<CameraOrientationStatus> cameraOrientation;
    private final j0<CharSequence> cameraId;
    /**
     * Assigned only in the constructor, where it combines activeState with connectionState passed
     * through ConnectedStateFilter, using ActiveStateCombiner.
     */
    private final j_2<Boolean> isActive;
    private final j0<ConnectivityState> connectivity;
    private final r1<ConnectionStates> connectionState;
    private final j0<WhiteNoiseStatus> whiteNoise;
    private final r1<MotionDetectionStatus> motionStatus;
    private final r1<ActiveState> activeState;
    private final j0<Byte> torchBrightness;
    private final j0<NotificationsStatusData> notificationsSettings;
    private final j0<CharSequence> vpnStatus;
    private final j0<VideoTrack> videoTrack;
    private final j0<Boolean> muted;

    public final j0<AppState> getAppState() {
        return this.appState;
    }

    public final j0<CharSequence> getCameraId() {
        return this.cameraId;
    }

    public final r1<SemVer> getDeviceId() {
        return this.deviceId;
    }

    public final r1<MotionDetectionStatus> getMotionStatus() {
        return this.motionStatus;
    }

    public final r1<ActiveState> getActiveState() {
        return this.activeState;
    }

    public final j0<Byte> getAudioLevel() {
        return this.audioLevel;
    }

    public final j0<AudioTrack> getAudioTrack() {
        return this.audioTrack;
    }

    public final r1<BatteryStatus> getBatteryStatus() {
        return this.batteryStatus;
    }

    public final j0<CameraOrientationStatus> getCameraOrientation() {
        return this.cameraOrientation;
    }

    public final j0<ConnectivityState> getConnectivity() {
        return this.connectivity;
    }

    public final j0<Byte> getTorchBrightness() {
        return this.torchBrightness;
    }

    public final j0<VideoTrack> getVideoTrack() {
        return this.videoTrack;
    }

    public final j0<Boolean> getMuted() {
        return this.muted;
    }

    public final r1<ConnectionStates> getConnectionState() {
        return this.connectionState;
    }

    public ConnectionStateHolder() {
        // Kept in a local because the derived active flow at the end of the constructor is built
        // from this same object, so later setValue calls on connectionState reach isActive.
        r1<ConnectionStates> connection = r2.a(new ConnectionStates(null, null, null, 7, null));
        this.connectionState = connection;
        this.videoTrack = new j0<>();
        this.audioTrack = new j0<>();
        this.audioLevel = new j0<>();
        this.audioThreshold = new j0<>();
        this.torchBrightness = new j0<>();
        // Battery starts at byte 0 and motion at MotionState.OFF, so a read before any status
        // message returns these values.
        this.batteryStatus = r2.a(new BatteryStatus((byte) 0, null, 3, null));
        this.motionStatus = r2.a(new MotionDetectionStatus(MotionState.OFF, null, 2, null));
        this.cameraOrientation = new j0<>();
        this.cameraId = new j0<>();
        // The only j0 here given a starting value, STATE_UNKNOWN.
        this.connectivity = new j0<>(ConnectivityState.STATE_UNKNOWN);
        this.vpnStatus = new j0<>();
        this.activeState = r2.a(ActiveState.UNKNOWN);
        this.muted = new j0<>();
        this.whiteNoise = new j0<>();
        this.notificationsSettings = new j0<>();
        this.appState = new j0<>();
        this.deviceId = r2.a(null);
        // Must stay after the assignments of connectionState and activeState, because both are
        // read here and on the next line.
        j_2 connectedFlow = m_2.n(connection, ConnectedStateFilter.INSTANCE);
        this.isActive = m_2.m(m_2.v(this.activeState, connectedFlow, new ActiveStateCombiner(null)));
    }

    public final j0<WhiteNoiseStatus> getWhiteNoise() {
        return this.whiteNoise;
    }

    public final j0<CharSequence> getVpnStatus() {
        return this.vpnStatus;
    }

    public final j0<Byte> getAudioThreshold() {
        return this.audioThreshold;
    }

    /**
     * There is no setter; the value comes only from activeState and connectionState through
     * ActiveStateCombiner.
     */
    public final j_2<Boolean> getActive() {
        return this.isActive;
    }

    public final j0<NotificationsStatusData> getNotificationsSettings() {
        return this.notificationsSettings;
    }
}
