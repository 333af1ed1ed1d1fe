package cz.talsator.annie2.core2.subject.slave.internal;

import androidx.lifecycle.j0;

import cz.talsator.annie2.messaging.model.ActiveState;
import cz.talsator.annie2.messaging.model.BatteryStatus;
import cz.talsator.annie2.messaging.model.ConnectivityState;
import cz.talsator.annie2.messaging.model.MotionDetectionStatus;
import cz.talsator.annie2.messaging.model.MotionState;
import cz.talsator.annie2.messaging.model.NotificationsControlData;
import cz.talsator.annie2.messaging.model.WhiteNoiseControlData;
import cz.talsator.annie2.types.DeviceId;
import cz.talsator.annie2.webrtc.ConnectionStates;

import java.util.Map;

import kotlin.collections.MapsKt;

import kotlinx.coroutines.n4.r1;
import kotlinx.coroutines.n4.r2;

/**
 * Holds the slave-side state. Every getter returns the same final instance, so all readers and
 * writers share one holder per field.
 */
public final class SlaveStateStore {
    /**
     * audioLevel and message are built at declaration. Every other holder is built in the
     * constructor.
     */
    private final j0<Byte> audioLevel = new j0<>();
    private final j0<String> message = new j0<>();
    private final j0<Map<DeviceId, ConnectionStates>> devices;
    private final j0<Boolean> vpnConnected;
    private final j0<ActiveState> activeState;
    private final j0<Byte> signalLevel;
    private final j0<BatteryStatus> batteryStatus;
    private final j0<ConnectivityState> connectivityState;
    private final j0<Boolean> motionEnabled;
    private final j0<Byte> batteryLevel;
    private final j0<CharSequence> statusText;
    /**
     * This is the only field that is an r1 rather than a j0. Callers of getMotionDetectionStatus
     * must work with that type.
     */
    private final r1<MotionDetectionStatus> motionDetectionStatus;
    private final j0<NotificationsControlData> notificationsControl;
    private final j0<WhiteNoiseControlData> whiteNoiseControl;

    public SlaveStateStore() {
        // devices is the only j0 given an initial value: an empty, immutable map of DeviceId to
        // ConnectionStates.
        Map<DeviceId, ConnectionStates> initialDevices = MapsKt.emptyMap();
        devices = new j0<>(initialDevices);
        new j0<>();
        vpnConnected = new j0<>();
        activeState = new j0<>();
        signalLevel = new j0<>();
        batteryStatus = new j0<>();
        connectivityState = new j0<>();
        motionEnabled = new j0<>();
        batteryLevel = new j0<>();
        statusText = new j0<>();
        // Seeded with a MotionDetectionStatus in MotionState.OFF rather than created empty like
        // the j0 holders.
        motionDetectionStatus = r2.a(new MotionDetectionStatus(MotionState.OFF, null, 2, null));
        notificationsControl = new j0<>();
        whiteNoiseControl = new j0<>();
    }

    public final j0<Byte> getAudioLevel() {
        return audioLevel;
    }

    public final j0<String> getMessage() {
        return message;
    }

    public final j0<Map<DeviceId, ConnectionStates>> getDevices() {
        return devices;
    }

    public final j0<Boolean> getVpnConnected() {
        return vpnConnected;
    }

    public final j0<ActiveState> getActiveState() {
        return activeState;
    }

    public final j0<Byte> getSignalLevel() {
        return signalLevel;
    }

    public final j0<BatteryStatus> getBatteryStatus() {
        return batteryStatus;
    }

    public final j0<ConnectivityState> getConnectivityState() {
        return connectivityState;
    }

    public final j0<Boolean> getMotionEnabled() {
        return motionEnabled;
    }

    public final j0<Byte> getBatteryLevel() {
        return batteryLevel;
    }

    public final j0<CharSequence> getStatusText() {
        return statusText;
    }

    public final r1<MotionDetectionStatus> getMotionDetectionStatus() {
        return motionDetectionStatus;
    }

    public final j0<NotificationsControlData> getNotificationsControl() {
        return notificationsControl;
    }

    public final j0<WhiteNoiseControlData> getWhiteNoiseControl() {
        return whiteNoiseControl;
    }
}
