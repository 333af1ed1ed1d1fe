/*
 * Manages one session with a monitored device identified by subjectId. The constructor subscribes
 * to thirteen status subtypes through MessagingClient and gives each subscription a handler built
 * with this connection. The static dispatch methods forward to private on... methods, which log
 * each value and store it in a ConnectionStateHolder. Commands go back through
 * MessagingDefaultsKt.sendControl, and connect, setAudio and setVideo go to the Streamer with the
 * current value of deviceIdFlow. updateConnectionState stores connection changes and times them
 * with a Firebase Performance trace, and close cancels the same thirteen subscriptions before
 * handing off SubjectCloseCoroutine.
 */
package cz.talsator.annie2.childmaster.statushandlers;

import android.annotation.SuppressLint;

import com.google.firebase.perf.metrics.Trace;

import cz.talsator.annie2.coroutines.AppDispatchers;
import cz.talsator.annie2.coroutines.DispatcherProvider;
import cz.talsator.annie2.messaging.model.ActiveStatus;
import cz.talsator.annie2.messaging.model.AudioThresholdControlData;
import cz.talsator.annie2.messaging.model.BatteryStatus;
import cz.talsator.annie2.messaging.model.CameraOrientationStatus;
import cz.talsator.annie2.messaging.model.CameraStatus;
import cz.talsator.annie2.messaging.model.ConnectivityStatus;
import cz.talsator.annie2.messaging.model.ControlSubtype;
import cz.talsator.annie2.messaging.model.MotionDetectionControlData;
import cz.talsator.annie2.messaging.model.MotionDetectionStatus;
import cz.talsator.annie2.messaging.model.NotificationsControlData;
import cz.talsator.annie2.messaging.model.NotificationsStatusData;
import cz.talsator.annie2.messaging.model.StatusSubtype;
import cz.talsator.annie2.messaging.model.TorchControlData;
import cz.talsator.annie2.messaging.model.VpnStatus;
import cz.talsator.annie2.messaging.model.WhiteNoiseStatus;
import cz.talsator.annie2.messaging.MessagingClient;
import cz.talsator.annie2.messaging.MessagingDefaultsKt;
import cz.talsator.annie2.types.DeviceId;
import cz.talsator.annie2.types.SubjectId;
import cz.talsator.annie2.stream2.Streamer;
import cz.talsator.annie2.webrtc.ConnectionStates;

import java.io.Closeable;
import java.util.UUID;

import kotlin.f0;

import kotlinx.coroutines.n4.r1;
import kotlinx.coroutines.x0;
import kotlinx.coroutines.y0;
import kotlinx.coroutines.z0;

import leakcanary.w0;

import org.webrtc.AudioTrack;
import org.webrtc.RtpTransceiver;
import org.webrtc.VideoTrack;

/**
 * The class implements y0 by forwarding K to the scope field. close passes this object to
 * kotlinx.coroutines.i_2.d together with SubjectCloseCoroutine.
 */
@SuppressLint({"MissingPermission"})
public final class WebRtcConnection implements Closeable, y0 {
    // clientId and subjectId go with every subscribe, cancel and sendControl call, so close
    // cancels exactly the subscriptions made with these two ids.
    private final UUID clientId;
    private final MessagingClient repository;
    private final Streamer peer;
    private final ConnectionStateHolder states;
    // Read again on each Streamer call rather than cached, so a changed device id applies to the
    // next connect, setAudio or setVideo.
    private final r1<DeviceId> deviceIdFlow;
    // Built from the default dispatcher of the provider given at construction.
    private final y0 scope;
    private final UUID subjectId;
    private final h.g.c.r_2 factory;
    // Not final because updateConnectionState replaces it with a fresh, unstarted trace each time
    // a connected state arrives.
    private Trace connectionTrace;

    // Stores only state.getType(), so the connectivity holder carries ConnectivityState values
    // rather than the whole message.
    private final void onConnectivity(ConnectivityStatus state) {
        q.a.d_2.a("Connectivity status message arrived. Status: " + state.getType());
        this.states.getConnectivity().m(state.getType());
    }

    private final void onWhiteNoise(WhiteNoiseStatus status) {
        q.a.d_2.a("White Noise status message arrived. Status: " + status);
        this.states.getWhiteNoise().m(status);
    }

    // Only getVpn() is kept; the holder stores it as a CharSequence.
    private final void onVpnStatus(VpnStatus state) {
        q.a.d_2.a("VPN status message arrived. Status: " + state.getVpn());
        this.states.getVpnStatus().m(state.getVpn());
    }

    // Battery, motion and active state use r1 holders written with setValue, while the other
    // statuses go to j0 holders through m.
    private final void onBatteryStatus(BatteryStatus status) {
        q.a.d_2.a("Battery status message arrived. Status: " + status);
        this.states.getBatteryStatus().setValue(status);
    }

    // Only the camera id is stored, as a CharSequence.
    private final void onCameraStatus(CameraStatus camera) {
        q.a.d_2.a("Camera status message arrived. Status: " + camera);
        this.states.getCameraId().m(camera.getId());
    }

    private final void onCameraOrientation(CameraOrientationStatus status) {
        q.a.d_2.a("Camera orientation message arrived. Status: " + status);
        this.states.getCameraOrientation().m(status);
    }

    private final void onAudioThreshold(byte threshold) {
        q.a.d_2.a("Audio threshold status message arrived. Status: " + ((int) threshold));
        this.states.getAudioThreshold().m(Byte.valueOf(threshold));
    }

    // An IllegalStateException from cancelStatusSubscription is caught and passed to q.a.d_2.m
    // instead of propagating, so close still cancels the remaining subtypes when one cancellation
    // fails.
    private final void unsubscribe(StatusSubtype type) {
        try {
            this.repository.cancelStatusSubscription(this.clientId, this.subjectId, type);
        } catch (IllegalStateException e2) {
            q.a.d_2.m(e2);
        }
    }

    private final void onMotionDetection(MotionDetectionStatus status) {
        q.a.d_2.a("Motion detection status message arrived. Status: " + status);
        this.states.getMotionStatus().setValue(status);
    }

    private final void onNotificationsSettings(NotificationsStatusData data) {
        q.a.d_2.a("NotificationsSettingsMessageReceived: " + data);
        this.states.getNotificationsSettings().m(data);
    }

    private final void onTorchStatus(byte brightness) {
        q.a.d_2.a("Torch status message arrived. Brightness: " + ((int) brightness));
        this.states.getTorchBrightness().m(Byte.valueOf(brightness));
    }

    // Accessors used by the status handler coroutines.
    public static final void dispatchNotificationsSettings(WebRtcConnection connection, NotificationsStatusData data) {
        connection.onNotificationsSettings(data);
    }

    public static final void dispatchTorchStatus(WebRtcConnection connection, byte brightness) {
        connection.onTorchStatus(brightness);
    }

    public static final void dispatchVpnStatus(WebRtcConnection connection, VpnStatus status) {
        connection.onVpnStatus(status);
    }

    public static final void dispatchWhiteNoise(WebRtcConnection connection, WhiteNoiseStatus status) {
        connection.onWhiteNoise(status);
    }

    // getFactory and getPeer expose private fields so code outside this class can reach the
    // factory and Streamer of this connection.
    public static final h.g.c.r_2 getFactory(WebRtcConnection connection) {
        return connection.factory;
    }

    public static final Streamer getPeer(WebRtcConnection connection) {
        return connection.peer;
    }

    public static final void dispatchActiveState(WebRtcConnection connection, ActiveStatus status) {
        connection.onActiveState(status);
    }

    public static final void dispatchAudioLevel(WebRtcConnection connection, byte level) {
        connection.onAudioLevel(level);
    }

    public static final void dispatchAudioThreshold(WebRtcConnection connection, byte threshold) {
        connection.onAudioThreshold(threshold);
    }

    public static final void dispatchBatteryStatus(WebRtcConnection connection, BatteryStatus status) {
        connection.onBatteryStatus(status);
    }

    public static final void dispatchCameraStatus(WebRtcConnection connection, CameraStatus status) {
        connection.onCameraStatus(status);
    }

    public static final void dispatchCameraOrientation(WebRtcConnection connection, CameraOrientationStatus status) {
        connection.onCameraOrientation(status);
    }

    public static final void dispatchConnectivity(WebRtcConnection connection, ConnectivityStatus status) {
        connection.onConnectivity(status);
    }

    public static final void dispatchMuted(WebRtcConnection connection, boolean muted) {
        connection.onMuted(muted);
    }

    public static final void dispatchMotionDetection(WebRtcConnection connection, MotionDetectionStatus status) {
        connection.onMotionDetection(status);
    }

    // Sends a TORCH control carrying the brightness byte. If sendControl returns the object from
    // kotlin.k0.t.b.d(), that object is returned unchanged; otherwise the result is dropped and
    // f0.a is returned. Every send method below follows the same pattern.
    public final Object sendTorch(byte toByte, kotlin.k0.g_2<? super f0> continuation) {
        Object handleTorch = MessagingDefaultsKt.sendControl(this.repository, this.clientId, this.subjectId, ControlSubtype.TORCH, new TorchControlData(toByte), false, continuation, 16, null);
        if (handleTorch == kotlin.k0.t.b.d()) {
            return handleTorch;
        }
        return f0.a;
    }

    public final r1<DeviceId> getDeviceIdFlow() {
        return this.deviceIdFlow;
    }

    private final void onMuted(boolean status) {
        q.a.d_2.a("Muted status message arrived. Status: " + status);
        this.states.getMuted().m(Boolean.valueOf(status));
    }

    private final void onAudioLevel(byte toByte) {
        q.a.d_2.a("Audio level status message arrived. Status: " + ((int) toByte));
        this.states.getAudioLevel().m(Byte.valueOf(toByte));
    }

    private final void onActiveState(ActiveStatus state) {
        q.a.d_2.a("State status message arrived. Status: " + state.getState());
        this.states.getActiveState().setValue(state.getState());
    }

    // The trace spans from a non-connected update to the next connected one. For a disconnected
    // update followed by a connected one, start runs on the first call and stop on the second, and
    // then a new trace waits for the next non-connected update.
    public final void updateConnectionState(ConnectionStates states) {
        kotlin.n0.d.n_2.e(states, "states");
        if (states.isConnected()) {
            this.connectionTrace.stop();
            Trace newTrace = com.google.firebase.perf.c_2.c().d("webrtc_connection_time");
            kotlin.n0.d.n_2.d(newTrace, "FirebasePerformance.getI\u2026wTrace(WEBRTC_TRACE_NAME)");
            this.connectionTrace = newTrace;
        } else {
            this.connectionTrace.start();
        }
        // Stores the result of ConnectionStates.copyWithDefaults on states rather than states
        // itself. This write also feeds the derived active flow in ConnectionStateHolder.
        this.states.getConnectionState().setValue(ConnectionStates.copyWithDefaults(states, null, null, null, 7, null));
    }

    public final Object connect(kotlin.k0.g_2<? super f0> continuation) {
        // Passes the unboxed device id read at call time, so connecting after the flow changes
        // targets the new device.
        Object connect = this.peer.connect(this.deviceIdFlow.getValue().unbox_impl(), continuation);
        if (connect == kotlin.k0.t.b.d()) {
            return connect;
        }
        return f0.a;
    }

    public final ConnectionStateHolder getStates() {
        return this.states;
    }

    // Each call replaces the previously stored track; the video setter below does the same.
    public final void onAudioTrack(AudioTrack audioTrack) {
        this.states.getAudioTrack().m(audioTrack);
    }

    public final void onVideoTrack(VideoTrack videoTrack) {
        this.states.getVideoTrack().m(videoTrack);
    }

    public final Object sendAudioThreshold(byte toByte, kotlin.k0.g_2<? super f0> continuation) {
        Object sendAudioThreshold = MessagingDefaultsKt.sendControl(this.repository, this.clientId, this.subjectId, ControlSubtype.AUDIO_THRESHOLD, new AudioThresholdControlData(toByte), false, continuation, 16, null);
        if (sendAudioThreshold == kotlin.k0.t.b.d()) {
            return sendAudioThreshold;
        }
        return f0.a;
    }

    public final Object sendNextCamera(kotlin.k0.g_2<? super f0> continuation) {
        // Unlike the other sends, NEXT_CAMERA carries null as control data and passes 24 instead
        // of 16 as the trailing int.
        Object sendNextCamera = MessagingDefaultsKt.sendControl(this.repository, this.clientId, this.subjectId, ControlSubtype.NEXT_CAMERA, null, false, continuation, 24, null);
        if (sendNextCamera == kotlin.k0.t.b.d()) {
            return sendNextCamera;
        }
        return f0.a;
    }

    public final Object sendNotificationsSettings(NotificationsControlData data, kotlin.k0.g_2<? super f0> continuation) {
        Object sendNotificationsSettings = MessagingDefaultsKt.sendControl(this.repository, this.clientId, this.subjectId, ControlSubtype.NOTIFICATIONS_SETTINGS, data, false, continuation, 16, null);
        if (sendNotificationsSettings == kotlin.k0.t.b.d()) {
            return sendNotificationsSettings;
        }
        return f0.a;
    }

    public final Object sendMotionDetectionSettings(boolean enabled, kotlin.k0.g_2<? super f0> continuation) {
        // Only the enabled flag goes into MotionDetectionControlData; its second argument is left
        // null, with 2 as its int argument.
        Object sendMotionDetection = MessagingDefaultsKt.sendControl(this.repository, this.clientId, this.subjectId, ControlSubtype.MOTION_DETECTION_SETTINGS, new MotionDetectionControlData(enabled, null, 2, null), false, continuation, 16, null);
        if (sendMotionDetection == kotlin.k0.t.b.d()) {
            return sendMotionDetection;
        }
        return f0.a;
    }

    // enable picks the Streamer call: true goes to startAudio and false to stopAudio.
    // Both use the current device id.
    public final Object setAudio(boolean enable, RtpTransceiver.RtpTransceiverDirection preferredDirection, kotlin.k0.g_2<? super f0> continuation) {
        if (enable) {
            Object startAudio = this.peer.startAudio(this.deviceIdFlow.getValue().unbox_impl(), preferredDirection, continuation);
            // Returns f0.a whenever the Streamer result differs from kotlin.k0.t.b.d(), so the
            // Streamer's own return value never reaches the caller. setVideo follows the same
            // pattern.
            if (startAudio != kotlin.k0.t.b.d()) {
                return f0.a;
            }
            return startAudio;
        }
        Object localDirection = this.peer.stopAudio(this.deviceIdFlow.getValue().unbox_impl(), preferredDirection, continuation);
        if (localDirection != kotlin.k0.t.b.d()) {
            return f0.a;
        }
        return localDirection;
    }

    // true goes to peer.startVideo and false to stopVideo. Both use the current
    // device id.
    public final Object setVideo(boolean enable, RtpTransceiver.RtpTransceiverDirection preferredDirection, kotlin.k0.g_2<? super f0> continuation) {
        if (enable) {
            Object remoteDirection = this.peer.startVideo(this.deviceIdFlow.getValue().unbox_impl(), preferredDirection, continuation);
            if (remoteDirection != kotlin.k0.t.b.d()) {
                return f0.a;
            }
            return remoteDirection;
        }
        Object stopVideo = this.peer.stopVideo(this.deviceIdFlow.getValue().unbox_impl(), preferredDirection, continuation);
        if (stopVideo != kotlin.k0.t.b.d()) {
            return f0.a;
        }
        return stopVideo;
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public void close() {
        // Cancels the same thirteen subtypes the constructor subscribes to, in a different order,
        // so a subtype added there needs a line here too. Each goes through unsubscribe, so one
        // failure does not stop the rest.
        unsubscribe(StatusSubtype.STATE);
        unsubscribe(StatusSubtype.TORCH);
        unsubscribe(StatusSubtype.AUDIO_THRESHOLD);
        unsubscribe(StatusSubtype.AUDIO_LEVEL);
        unsubscribe(StatusSubtype.BATTERY);
        unsubscribe(StatusSubtype.CONNECTIVITY);
        unsubscribe(StatusSubtype.MUTED_SOUNDS);
        unsubscribe(StatusSubtype.WHITENOISE);
        unsubscribe(StatusSubtype.NOTIFICATIONS_SETTINGS);
        unsubscribe(StatusSubtype.CURRENT_CAMERA_ID);
        unsubscribe(StatusSubtype.VPN);
        unsubscribe(StatusSubtype.CAMERA_ORIENTATION);
        unsubscribe(StatusSubtype.MOTION);
        // Reached only after every cancellation has been requested. Passes this object, an x0
        // built from the string SubjectClose and a new SubjectCloseCoroutine to
        // kotlinx.coroutines.i_2.d.
        kotlinx.coroutines.i_2.d(this, new x0("SubjectClose"), null, new SubjectCloseCoroutine(this, null), 2, null);
        try {
            // An IllegalStateException from w0.d.d().a is caught and passed to q.a.d_2.p, so close
            // returns normally.
            w0.d.d().a(this, SubjectId.toString_impl(this.subjectId));
        } catch (IllegalStateException e2) {
            q.a.d_2.p(e2);
        }
    }

    public final UUID getSubjectId() {
        return this.subjectId;
    }

    // All fields, including the states holder, are set before the first subscription because each
    // handler is built with this and writes into states. Eleven subtypes go through
    // MessagingDefaultsKt.subscribeToStatus with false and 8. AUDIO_THRESHOLD and
    // NOTIFICATIONS_SETTINGS call repository.subscribeToStatus directly with true.
    private WebRtcConnection(UUID clientId, r1<DeviceId> deviceIdFlow, UUID subjectId, MessagingClient repository, Streamer peer, h.g.c.r_2 factory, DispatcherProvider dispatchers) {
        this.scope = z0.a(dispatchers.getDefaultDispatcher());
        this.clientId = clientId;
        this.deviceIdFlow = deviceIdFlow;
        this.subjectId = subjectId;
        this.repository = repository;
        this.peer = peer;
        this.factory = factory;
        this.states = new ConnectionStateHolder();
        // Created here but not started; updateConnectionState starts it on the first non-connected
        // state.
        Trace newTrace = com.google.firebase.perf.c_2.c().d("webrtc_connection_time");
        kotlin.n0.d.n_2.d(newTrace, "FirebasePerformance.getI\u2026wTrace(WEBRTC_TRACE_NAME)");
        this.connectionTrace = newTrace;
        MessagingDefaultsKt.subscribeToStatus(repository, clientId, subjectId, StatusSubtype.STATE, false, new ActiveStatusHandler(this, null), 8, null);
        MessagingDefaultsKt.subscribeToStatus(repository, clientId, subjectId, StatusSubtype.TORCH, false, new TorchControlHandler(this, null), 8, null);
        MessagingDefaultsKt.subscribeToStatus(repository, clientId, subjectId, StatusSubtype.CAMERA_ORIENTATION, false, new CameraOrientationHandler(this, null), 8, null);
        repository.subscribeToStatus(clientId, subjectId, StatusSubtype.AUDIO_THRESHOLD, true, new AudioThresholdHandler(this, null));
        MessagingDefaultsKt.subscribeToStatus(repository, clientId, subjectId, StatusSubtype.AUDIO_LEVEL, false, new AudioLevelHandler(this, null), 8, null);
        MessagingDefaultsKt.subscribeToStatus(repository, clientId, subjectId, StatusSubtype.BATTERY, false, new BatteryStatusHandler(this, null), 8, null);
        MessagingDefaultsKt.subscribeToStatus(repository, clientId, subjectId, StatusSubtype.MOTION, false, new MotionDetectionHandler(this, null), 8, null);
        MessagingDefaultsKt.subscribeToStatus(repository, clientId, subjectId, StatusSubtype.CURRENT_CAMERA_ID, false, new CameraStatusHandler(this, null), 8, null);
        MessagingDefaultsKt.subscribeToStatus(repository, clientId, subjectId, StatusSubtype.MUTED_SOUNDS, false, new MutedSoundsHandler(this, null), 8, null);
        MessagingDefaultsKt.subscribeToStatus(repository, clientId, subjectId, StatusSubtype.CONNECTIVITY, false, new ConnectivityStatusHandler(this, null), 8, null);
        MessagingDefaultsKt.subscribeToStatus(repository, clientId, subjectId, StatusSubtype.VPN, false, new VpnStatusHandler(this, null), 8, null);
        MessagingDefaultsKt.subscribeToStatus(repository, clientId, subjectId, StatusSubtype.WHITENOISE, false, new WhiteNoiseStatusHandler(this, null), 8, null);
        repository.subscribeToStatus(clientId, subjectId, StatusSubtype.NOTIFICATIONS_SETTINGS, true, new NotificationsStatusHandler(this, null));
    }

    // Bit 64 of mask picks the dispatcher. With mask 64 the given dispatcherProvider is ignored
    // and AppDispatchers.INSTANCE is used; with mask 0 the given provider is used. No other bit is
    // checked.
    public WebRtcConnection(UUID clientId, r1 deviceIdFlow, UUID subjectId, MessagingClient repository, Streamer peer, h.g.c.r_2 factory, DispatcherProvider dispatcherProvider, int mask, kotlin.n0.d.i_2 defaultConstructorMarker) {
        this(clientId, deviceIdFlow, subjectId, repository, peer, factory, (mask & 64) != 0 ? AppDispatchers.INSTANCE : dispatcherProvider);
    }

    // Forwards K to the scope made from the default dispatcher, which lets close pass this object
    // where a y0 is expected.
    @Override
    public kotlin.k0.q_2 K() {
        return this.scope.K();
    }
}
