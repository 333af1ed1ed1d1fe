/*
 * Declares the messaging operations of a Closeable client: device and subject registration,
 * publishing control, status, info, SDP and ICE messages, and subscribing to those channels.
 * Methods taking a Continuation are Kotlin suspend functions, so a Java caller must supply one,
 * and the returned Object is either Unit or the coroutine-suspended marker. The void methods
 * return without suspending. Subscriptions take a suspend listener that receives each
 * MessageResponse, and MessagingDefaultsKt supplies default arguments for several of these
 * methods.
 */
package cz.talsator.annie2.messaging;

import cz.talsator.annie2.messaging.model.ControlMessageData;
import cz.talsator.annie2.messaging.model.ControlSubtype;
import cz.talsator.annie2.messaging.model.InfoMessageData;
import cz.talsator.annie2.messaging.model.InfoSubtype;
import cz.talsator.annie2.messaging.model.MessageResponse;
import cz.talsator.annie2.messaging.model.PlatformType;
import cz.talsator.annie2.messaging.model.StatusMessageData;
import cz.talsator.annie2.messaging.model.StatusSubtype;

import java.io.Closeable;
import java.net.InetSocketAddress;
import java.util.UUID;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.y0;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

public interface MessagingClient extends Closeable, y0 {

    /**
     * Both local MQTT methods suspend; addLocalMqtt takes the endpoint as an InetSocketAddress,
     * while clearLocalMqtt takes only the continuation.
     */
    Object addLocalMqtt(InetSocketAddress address, Continuation<? super Unit> $completion);
    Object clearLocalMqtt(Continuation<? super Unit> $completion);

    /**
     * The device name and token are typed as CharSequence, so StringBuilder and other text types
     * are accepted as well as String.
     */
    Object registerDevice(
            UUID deviceId,
            CharSequence deviceName,
            CharSequence deviceToken,
            PlatformType platform,
            Continuation<? super Unit> $completion
    );

    Object registerSubject(
            UUID subjectId,
            CharSequence subjectName,
            boolean onetime,
            CharSequence subjectSecret,
            PlatformType platform,
            Continuation<? super Unit> $completion
    );

    Object publishWebRTCBYE(
            UUID subjectId,
            UUID requesterId,
            boolean persistent,
            Continuation<? super Unit> $completion
    );

    /**
     * targetType is free text rather than an enum, so the type system does not restrict its value.
     */
    Object publishSDP(
            UUID subjectId,
            UUID sourceDeviceId,
            SessionDescription description,
            CharSequence targetType,
            Continuation<? super Unit> $completion
    );

    /**
     * Candidates are passed as an array, so several can go out in one suspending call.
     */
    Object sendIceCandidates(
            UUID subjectId,
            UUID targetId,
            IceCandidate[] candidates,
            Continuation<? super Unit> $completion
    );

    /**
     * The cancel, close, disconnect, leave and remove methods take no continuation and return
     * void, so they give the caller no completion signal.
     */
    void cancelStatusSubscription(
            UUID subjectId,
            UUID targetId,
            StatusSubtype status
    );

    void cancelSubjectSubscription(UUID subjectId, UUID targetId);

    void closeWebRtcSession(UUID deviceId);

    void disconnectDevice(UUID deviceId);

    void leaveSubject(UUID subjectId);

    void leaveSubjectDevice(UUID subjectId, UUID deviceId);

    void removeSubject(UUID subjectId);

    Object fetchDeviceInfo(UUID deviceId, Continuation<? super Unit> $completion);

    void removeDevice(UUID deviceId);

    /**
     * Each subscribe method registers listenerFunction, a suspend function that takes one
     * MessageResponse. subscribeToStatus, subscribeToSubjectControl and subscribeToWebRTC can
     * leave their boolean flag out, and it then defaults to false.
     */
    void subscribeToDeviceDiscovery(
            UUID sourceDeviceId,
            boolean global,
            Function2<? super MessageResponse, ? super Continuation<? super Unit>, ? extends Object> listenerFunction
    );

    void subscribeToDeviceControl(
            UUID targetDeviceId,
            boolean global,
            Function2<? super MessageResponse, ? super Continuation<? super Unit>, ? extends Object> listenerFunction
    );

    void subscribeToSubjectControl(
            UUID subjectId,
            UUID targetId,
            boolean global,
            Function2<? super MessageResponse, ? super Continuation<? super Unit>, ? extends Object> listenerFunction
    );

    void subscribeToSubjectStatus(
            UUID subjectId,
            UUID targetId,
            boolean persistent,
            Function2<? super MessageResponse, ? super Continuation<? super Unit>, ? extends Object> listenerFunction
    );

    void subscribeToStatus(
            UUID subjectId,
            UUID targetId,
            StatusSubtype status,
            boolean global,
            Function2<? super MessageResponse, ? super Continuation<? super Unit>, ? extends Object> listenerFunction
    );

    void subscribeToInfo(
            UUID targetId,
            boolean global,
            Function2<? super MessageResponse, ? super Continuation<? super Unit>, ? extends Object> listenerFunction
    );

    void subscribeToWebRTC(
            UUID targetId,
            boolean global,
            Function2<? super MessageResponse, ? super Continuation<? super Unit>, ? extends Object> listenerFunction
    );

    /**
     * Hands a WebRTC DataChannel over for the given target; the call returns at once and does not
     * suspend.
     */
    void attachDataChannel(UUID targetId, DataChannel channel);

    /**
     * Through MessagingDefaultsKt the message can be left out, defaulting to null, and the boolean
     * then defaults to false.
     */
    Object publishSubjectControl(
            UUID subjectId,
            UUID sourceDeviceId,
            ControlSubtype function,
            ControlMessageData message,
            boolean persistent,
            Continuation<? super Unit> $completion
    );

    /**
     * MessagingDefaultsKt has no default helper for publishStatus.
     */
    Object publishStatus(
            UUID subjectId,
            UUID sourceDeviceId,
            StatusSubtype subtype,
            StatusMessageData message,
            Continuation<? super Unit> $completion
    );

    /**
     * The InfoMessageData can be left out, in which case it defaults to null.
     */
    Object publishInfoToDeviceDiscovery(
            UUID sourceDeviceId,
            InfoSubtype function,
            InfoMessageData message,
            Continuation<? super Unit> $completion
    );

}
