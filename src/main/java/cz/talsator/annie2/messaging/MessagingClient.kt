/*
 * Declares the contract a unit talks to the rest of its group through: registering a device or
 * subject, WebRTC signalling to a remote device, and subscribing to and publishing on a group's
 * discovery, control, status, info and WebRTC topics. Registration, signalling, publishing and
 * fetchDeviceInfo suspend. Subscribing, cancelling and removing calls do not suspend and return
 * nothing, so a caller has nothing to wait on. The client is also a CoroutineScope and is
 * Closeable.
 */
package cz.talsator.annie2.messaging

import cz.talsator.annie2.messaging.model.ControlMessageData
import cz.talsator.annie2.messaging.model.ControlSubtype
import cz.talsator.annie2.messaging.model.InfoMessageData
import cz.talsator.annie2.messaging.model.InfoSubtype
import cz.talsator.annie2.messaging.model.MessageResponse
import cz.talsator.annie2.messaging.model.PlatformType
import cz.talsator.annie2.messaging.model.StatusMessageData
import cz.talsator.annie2.messaging.model.StatusSubtype
import cz.talsator.annie2.types.DeviceId
import cz.talsator.annie2.types.SubjectId
import kotlinx.coroutines.CoroutineScope
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.SessionDescription
import java.io.Closeable
import java.net.InetSocketAddress
import java.util.UUID

/**
 * Each listener is a suspending function taking a MessageResponse. Topics are built from the
 * group id given first.
 */
interface MessagingClient : Closeable, CoroutineScope {

    suspend fun addLocalMqtt(address: InetSocketAddress)
    suspend fun clearLocalMqtt()

    /**
     * Identified by the group id, while registerSubject takes the caller's own UUID and an SDK
     * string instead; both carry the app version and platform type.
     */
    suspend fun registerDevice(
        groupId: UUID,
        deviceName: CharSequence,
        appVersion: CharSequence,
        platformType: PlatformType
    )

    /**
     * Unlike registerDevice it takes no device name but an anonymous flag.
     */
    suspend fun registerSubject(
        selfUUID: UUID,
        sdkString: CharSequence,
        anonymous: Boolean,
        appVersion: CharSequence,
        platformType: PlatformType
    )

    /**
     * Addresses the far end by DeviceId, while sendIceCandidates takes a plain UUID for it.
     */
    suspend fun publishWebRTCBYE(peerId: UUID, remoteDeviceId: DeviceId, close: Boolean)

    /**
     * Same addressing as publishWebRTCBYE, plus the session description and a stream id.
     */
    suspend fun publishSDP(
        peerId: UUID,
        remoteDeviceId: DeviceId,
        sdp: SessionDescription,
        streamId: CharSequence
    )

    /**
     * The candidates go as one array, so several are passed in a single call.
     */
    suspend fun sendIceCandidates(peerId: UUID, remoteDeviceId: UUID, iceCandidates: Array<IceCandidate>)

    /**
     * Keyed like deleteStatus: group, subject and one status subtype.
     */
    fun cancelStatusSubscription(groupUUID: UUID, subjectId: SubjectId, subtype: StatusSubtype)

    /** Drops this client's listener for one status of the subject; throws IllegalStateException when it has none. */
    fun deleteStatus(groupUUID: UUID, subjectId: SubjectId, subtype: StatusSubtype)

    /** Drops every listener this client still has for the subject's statuses. */
    fun clearStatuses(groupUUID: UUID, subjectId: SubjectId)

    /**
     * Keyed by group and subject only, with no subtype, unlike the status calls above.
     */
    fun cancelSubjectSubscription(groupUUID: UUID, subjectId: SubjectId)

    fun closeWebRtcSession(groupUUID: UUID)

    /**
     * The only removal keyed by the remote device alone, with no group id.
     */
    fun disconnectDevice(remoteDeviceId: DeviceId)

    fun leaveSubject(groupUUID: UUID)

    fun leaveSubjectDevice(groupUUID: UUID, remoteDeviceId: DeviceId)

    fun removeSubject(groupUUID: UUID)

    /**
     * Returns Unit, so any information it obtains must reach callers some other way.
     */
    suspend fun fetchDeviceInfo(groupUUID: UUID)

    fun removeDevice(groupUUID: UUID)

    /**
     * resubscribe has no default here, while subscribeToSubjectControl, subscribeToStatus and
     * subscribeToWebRTC default it to false.
     */
    fun subscribeToDeviceDiscovery(groupUUID: UUID, resubscribe: Boolean, listener: suspend (MessageResponse) -> Unit)

    fun subscribeToDeviceControl(groupUUID: UUID, resubscribe: Boolean, listener: suspend (MessageResponse) -> Unit)

    /**
     * The listener comes last, so it can be passed as a trailing lambda with resubscribe left at
     * false.
     */
    fun subscribeToSubjectControl(
        groupUUID: UUID,
        subjectId: SubjectId,
        resubscribe: Boolean = false,
        listener: suspend (MessageResponse) -> Unit
    )

    /**
     * Keyed by the remote device rather than by a subject id.
     */
    fun subscribeToSubjectStatus(
        groupUUID: UUID,
        remoteDeviceId: DeviceId,
        resubscribe: Boolean,
        listener: suspend (MessageResponse) -> Unit
    )

    fun subscribeToStatus(
        groupUUID: UUID,
        subjectId: SubjectId,
        subtype: StatusSubtype,
        resubscribe: Boolean = false,
        listener: suspend (MessageResponse) -> Unit
    )

    fun subscribeToInfo(groupUUID: UUID, resubscribe: Boolean, listener: suspend (MessageResponse) -> Unit)

    fun subscribeToWebRTC(groupUUID: UUID, resubscribe: Boolean = false, listener: suspend (MessageResponse) -> Unit)

    fun attachDataChannel(remoteDeviceId: DeviceId, dataChannel: DataChannel)

    /**
     * data defaults to null and retained to false, so a bare call passes only group, subject and
     * subtype.
     */
    suspend fun publishSubjectControl(
        groupUUID: UUID,
        subjectId: SubjectId,
        subtype: ControlSubtype,
        data: ControlMessageData? = null,
        retained: Boolean = false
    )

    /**
     * Unlike publishSubjectControl, data is required and there is no retained flag.
     */
    suspend fun publishStatus(groupUUID: UUID, subjectId: SubjectId, subtype: StatusSubtype, data: StatusMessageData)

    /**
     * data defaults to null, so a call may pass the subtype alone.
     */
    suspend fun publishInfoToDeviceDiscovery(groupUUID: UUID, subtype: InfoSubtype, data: InfoMessageData? = null)
}
