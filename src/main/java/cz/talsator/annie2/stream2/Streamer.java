/*
 * Contract for a closeable media streamer. Suspending operations keyed by a UUID connect,
 * disconnect, add transceivers and start audio or change audio or video direction, while
 * setConnectionListener and stop are plain calls. Each suspending method takes a Kotlin
 * Continuation and returns Object, so a Java caller gets either the result or the coroutine
 * suspension marker.
 */
package cz.talsator.annie2.stream2;

import cz.talsator.annie2.webrtc.ConnectionListener;

import java.io.Closeable;
import java.util.UUID;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.webrtc.RtpTransceiver;

public interface Streamer extends Closeable {
    Object disconnect(UUID uuid, Continuation<? super Unit> continuation);

    Object startAudio(UUID uuid, RtpTransceiver.RtpTransceiverDirection rtpTransceiverDirection, Continuation<? super Unit> continuation);

    Object connect(UUID uuid, Continuation<? super Unit> continuation);

    Object changeAudioDirection(UUID uuid, RtpTransceiver.RtpTransceiverDirection rtpTransceiverDirection, Continuation<? super Unit> continuation);

    void setConnectionListener(ConnectionListener listener);

    Object changeVideoDirection(UUID uuid, RtpTransceiver.RtpTransceiverDirection rtpTransceiverDirection, Continuation<? super Unit> continuation);

    Object addTransceiver(UUID uuid, RtpTransceiver.RtpTransceiverDirection rtpTransceiverDirection, Continuation<? super Unit> continuation);

    void stop();
}
