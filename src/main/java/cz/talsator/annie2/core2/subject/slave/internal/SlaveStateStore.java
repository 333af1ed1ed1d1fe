/*
 * Holds the child unit's observable state, one holder per value. Each holder is created once per
 * store and never reassigned, because every field is final. Getters return the holders themselves,
 * so callers both observe and write through them. The LiveData holders, apart from devices, start
 * with no value, so getValue returns null until something is set. motionDetectionStatus, being a
 * StateFlow, always has a current value.
 */
package cz.talsator.annie2.core2.subject.slave.internal;

import androidx.lifecycle.MutableLiveData;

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

import org.joda.time.DateTime;

import kotlin.collections.MapsKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class SlaveStateStore {
    /**
     * Holders created here at declaration exist before the constructor body runs, just like the
     * ones the constructor assigns. Byte holders carry signed Java bytes, so their range is -128
     * to 127.
     */
    private final MutableLiveData<Byte> audioLevel = new MutableLiveData<>();
    private final MutableLiveData<String> message = new MutableLiveData<>();
    /**
     * Declared final with no initializer, so the constructor has to assign it exactly once; the
     * same holds for the other holders assigned there.
     */
    private final MutableLiveData<Map<DeviceId, ConnectionStates>> devices;
    private final MutableLiveData<Boolean> vpnConnected;
    private final MutableLiveData<ActiveState> activeState;
    private final MutableLiveData<Byte> signalLevel;
    private final MutableLiveData<BatteryStatus> batteryStatus;
    private final MutableLiveData<ConnectivityState> connectivityState;
    private final MutableLiveData<Boolean> motionEnabled;
    private final MutableLiveData<Byte> batteryLevel;
    private final MutableLiveData<CharSequence> statusText;
    /**
     * This is the only field that is a MutableStateFlow rather than a MutableLiveData. Callers of getMotionDetectionStatus
     * must work with that type.
     */
    private final MutableStateFlow<MotionDetectionStatus> motionDetectionStatus;
    private final MutableLiveData<NotificationsControlData> notificationsControl;
    private final MutableLiveData<WhiteNoiseControlData> whiteNoiseControl;
    /** Written by ControlSession, read by the child unit's screens and services. */
    private final MutableLiveData<Byte> audioThreshold = new MutableLiveData<>();
    private final MutableLiveData<Byte> torch = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mutedSounds = new MutableLiveData<>();

    public SlaveStateStore() {
        // devices is the only MutableLiveData given an initial value: an empty, immutable map of DeviceId to
        // ConnectionStates.
        Map<DeviceId, ConnectionStates> initialDevices = MapsKt.emptyMap();
        // The seed map is read-only, so updates must set a new map rather than change the current
        // value. Observers see an empty map rather than null before the first update.
        devices = new MutableLiveData<>(initialDevices);
        new MutableLiveData<>();
        vpnConnected = new MutableLiveData<>();
        activeState = new MutableLiveData<>();
        signalLevel = new MutableLiveData<>();
        batteryStatus = new MutableLiveData<>();
        connectivityState = new MutableLiveData<>();
        motionEnabled = new MutableLiveData<>();
        batteryLevel = new MutableLiveData<>();
        statusText = new MutableLiveData<>();
        // Seeded with a MotionDetectionStatus in MotionState.OFF rather than created empty like
        // the MutableLiveData holders.
        motionDetectionStatus = StateFlowKt.MutableStateFlow(new MotionDetectionStatus(MotionState.OFF, DateTime.now()));
        notificationsControl = new MutableLiveData<>();
        whiteNoiseControl = new MutableLiveData<>();
    }

    /**
     * Getters hand out the holders themselves, not copies. A value written through one is seen by
     * every observer of that same store. LiveData writes go through setValue on the main thread,
     * or postValue from other threads.
     */
    public final MutableLiveData<Byte> getAudioLevel() {
        return audioLevel;
    }

    public final MutableLiveData<String> getMessage() {
        return message;
    }

    public final MutableLiveData<Map<DeviceId, ConnectionStates>> getDevices() {
        return devices;
    }

    public final MutableLiveData<Boolean> getVpnConnected() {
        return vpnConnected;
    }

    public final MutableLiveData<ActiveState> getActiveState() {
        return activeState;
    }

    public final MutableLiveData<Byte> getSignalLevel() {
        return signalLevel;
    }

    public final MutableLiveData<BatteryStatus> getBatteryStatus() {
        return batteryStatus;
    }

    public final MutableLiveData<ConnectivityState> getConnectivityState() {
        return connectivityState;
    }

    public final MutableLiveData<Boolean> getMotionEnabled() {
        return motionEnabled;
    }

    public final MutableLiveData<Byte> getBatteryLevel() {
        return batteryLevel;
    }

    public final MutableLiveData<CharSequence> getStatusText() {
        return statusText;
    }

    /**
     * Unlike the LiveData holders, this one can be read through its value at any time and
     * collected from coroutines. It skips a new value that equals the current one.
     */
    public final MutableStateFlow<MotionDetectionStatus> getMotionDetectionStatus() {
        return motionDetectionStatus;
    }

    public final MutableLiveData<NotificationsControlData> getNotificationsControl() {
        return notificationsControl;
    }

    public final MutableLiveData<Byte> getAudioThreshold() {
        return audioThreshold;
    }

    public final MutableLiveData<Byte> getTorch() {
        return torch;
    }

    public final MutableLiveData<Boolean> getMutedSounds() {
        return mutedSounds;
    }

    public final MutableLiveData<WhiteNoiseControlData> getWhiteNoiseControl() {
        return whiteNoiseControl;
    }
}
