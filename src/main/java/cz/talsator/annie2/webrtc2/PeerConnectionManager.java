/*
 * Sets up WebRTC peer connections and turns their callback-based SDP steps into suspending calls.
 * createPeerConnection builds a unified-plan connection from the stored ICE servers, and
 * createDataChannel opens a pre-negotiated channel on it. createOffer, createAnswer,
 * setLocalDescription and setRemoteDescription each wrap one asynchronous PeerConnection call.
 * Each of them creates a cancellable continuation and gives it to an observer, starts the WebRTC
 * operation, then returns either the result or the suspended marker. Offers and answers share one
 * static MediaConstraints, and every log line is prefixed with the current thread name so the
 * steps can be traced across threads.
 */
package cz.talsator.annie2.webrtc2;


import timber.log.Timber;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;

import kotlinx.coroutines.CancellableContinuationImpl;

import org.webrtc.DataChannel;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SessionDescription;

public final class PeerConnectionManager {

    private final PeerConnectionFactory factory;

    private final List<PeerConnection.IceServer> iceServers;

    public PeerConnectionManager(
        final PeerConnectionFactory peerConnectionFactory,
        final List<? extends PeerConnection.IceServer> iceServers
    ) {
        super();

        this.factory = peerConnectionFactory;
        // The caller's list reference is stored as it is after casting the wildcard to the exact
        // element type. Any later change to that list is seen by connections created afterwards.
        this.iceServers = (List<PeerConnection.IceServer>) iceServers;

        Timber.d("iceServers: " + iceServers);
    }

    /**
     * Used as the prefix of every log line, so the output shows which thread ran each step.
     */
    private String currentThreadName() {
        final Thread thread = Thread.currentThread();
        return thread.getName();
    }

    /**
     * Creates a peer connection.
     *
     * @param remoteClientId The (application specific) identifier of the remote client.
     */
    public final PeerConnection createPeerConnection(
        final UUID remoteClientId,
        final PeerConnection.Observer observer
    ) {
        Timber.d(currentThreadName() + "\tCreating peer connection to remote device: " + remoteClientId + ".");

        // A new configuration is built for each connection from the shared ICE server list.
        final PeerConnection.RTCConfiguration rtcConfig = new PeerConnection.RTCConfiguration(this.iceServers);
        rtcConfig.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN;

        // If the factory yields null, requireNonNull throws NullPointerException, so callers never
        // receive a null connection.
        final PeerConnection peerConnection = Objects.requireNonNull(
            this.factory.createPeerConnection(
                rtcConfig,
                observer
            )
        );

        return peerConnection;
    }

    public final DataChannel createDataChannel(final PeerConnection peerConnection) {
        Timber.d(currentThreadName() + "\tCreating data channel on peer connection");

        final DataChannel.Init dataChannelInit = new DataChannel.Init();
        // A negotiated channel sends no in-band open message. The remote peer must create its own
        // channel with the same id, 1, for the two ends to pair. Pairing is by id, so the random
        // label does not need to match.
        dataChannelInit.negotiated = true;
        dataChannelInit.id = 1;

        return peerConnection.createDataChannel(
            UUID.randomUUID().toString(),
            dataChannelInit
        );
    }

    // Empty constraints used when creating offers and answers.
    @Deprecated
    private static final MediaConstraints constraints = new MediaConstraints();

    private static final ConstructorMarker companion;

    /**
     * Static bridge to the private currentThreadName, used by the log lines in the suspending
     * methods.
     */
    public static final String threadName(final PeerConnectionManager manager) {
        return manager.currentThreadName();
    }

    public final Object createOffer(
        final UUID dataChannelId,
        final PeerConnection peerConnection,
        final Continuation<? super SessionDescription> $completion) {
        // The continuation is intercepted so that it resumes through the caller's dispatcher. The
        // OfferSdpObserver later resumes it with the created SessionDescription.
        final CancellableContinuationImpl cont = new CancellableContinuationImpl(IntrinsicsKt.intercepted(
            $completion), 1);
        // initCancellability ties cont to the caller's job so that cancelling the caller cancels
        // the wait. It runs before the observer can resume cont.
        cont.initCancellability();
        Timber.d(threadName(this) + "\tCreating offer to remote device " + dataChannelId + " in state " + peerConnection.signalingState());
        final OfferSdpObserver observer = new OfferSdpObserver(cont, this, peerConnection, dataChannelId);
        getCompanion();
        peerConnection.createOffer(observer, getConstraints());
        // getResult returns the value at once if the observer has already resumed cont. Otherwise
        // it returns COROUTINE_SUSPENDED, which tells the caller to wait for the resume.
        final Object result = cont.getResult();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            // This only notifies debug probes of the suspension; the returned value is unaffected.
            DebugProbesKt.probeCoroutineSuspended($completion);
        }

        return result;
    }



    public final Object createAnswer(
        final UUID remoteDeviceId,
        final PeerConnection peerConnection,
        final Continuation<? super SessionDescription> $completion) {
        // This follows the same pattern as createOffer, but an AnswerSdpObserver resumes the
        // continuation with the answer.
        final CancellableContinuationImpl cont =
            new CancellableContinuationImpl(IntrinsicsKt.intercepted(
                $completion), 1);
        cont.initCancellability();
        // Unlike createOffer, this log line leaves out remoteDeviceId; the id only reaches the
        // observer.
        Timber.d(threadName(this) + "\tCreating answer in state " + peerConnection.signalingState());
        final AnswerSdpObserver observer = new AnswerSdpObserver(cont, this, peerConnection, remoteDeviceId);
        getCompanion();
        peerConnection.createAnswer(observer, getConstraints());
        final Object result = cont.getResult();
        if (result ==
            IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended($completion);
        }

        return result;
    }

    public final Object setLocalDescription(
        final PeerConnection peerConnection,
        final SessionDescription description,
        final Continuation<? super Unit> $completion) {
        // The continuation resumes with Unit once the LocalSdpObserver reports the outcome of
        // applying the description.
        final CancellableContinuationImpl cont = new CancellableContinuationImpl(IntrinsicsKt.intercepted($completion), 1);
        cont.initCancellability();
        final PeerConnection.SignalingState state = peerConnection.signalingState();
        final String sdp = description.description;
        Timber.d(threadName(this) + "\tSetting local SDP in state " + state);
        // The full SDP text is logged along with its type.
        Timber.d(threadName(this) + "\t" + description.type + "\n" + sdp);
        // The observer receives the description as well, alongside cont, this manager and the
        // connection.
        peerConnection.setLocalDescription(new LocalSdpObserver(cont, this, peerConnection, description), description);
        final Object result = cont.getResult();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended($completion);
        }

        return result;
    }

    public final Object setRemoteDescription(
        final PeerConnection peerConnection,
        final SessionDescription description,
        final Continuation<? super Unit> $completion) {
        // This mirrors setLocalDescription, but applies a remote description through a
        // RemoteSdpObserver that resumes with Unit.
        final CancellableContinuationImpl cont =
            new CancellableContinuationImpl(IntrinsicsKt.intercepted(
                $completion), 1);
        cont.initCancellability();
        final PeerConnection.SignalingState state = peerConnection.signalingState();
        final String sdp = description.description;
        Timber.d(threadName(this) + "\tSetting remote SDP in state " + state);
        Timber.d(threadName(this) + "\t" + description.type + "\n" + sdp);
        peerConnection.setRemoteDescription(new RemoteSdpObserver(cont, this, peerConnection, description), description);
        final Object result = cont.getResult();
        if (result ==
            IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended($completion);
        }

        return result;
    }

    /**
     * The same instance is returned on every call, so any change made to it would affect every
     * later offer and answer.
     */
    public static final MediaConstraints getConstraints() {
        return constraints;
    }

    public static final ConstructorMarker getCompanion() {
        return companion;
    }

    static {
        // The companion marker is created once, when the class loads.
        companion = new ConstructorMarker(null);
    }


}
