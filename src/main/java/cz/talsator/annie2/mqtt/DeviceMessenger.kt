/*
 * Routes app messages between this device and its peers over MQTT and WebRTC data channels.
 * Outgoing requests are serialized with Gson and addressed under topicPrefix. They are sent
 * through the main broker client plus any local broker clients, and status, control, SDP and BYE
 * messages are also copied to the target device's open data channel. Subscriptions are recorded in
 * the subscriptions map before any broker is asked, so clients added later by addLocalMqtt replay
 * them. Data channel payloads are unwrapped in handleDataChannelMessage, and dispatchMessage picks
 * the first matching subscription, drops repeats against its history and calls its listener.
 */
package cz.talsator.annie2.mqtt

import com.google.gson.Gson
import cz.talsator.annie2.coroutines.DispatcherProvider
import cz.talsator.annie2.messaging.MessagingClient
import cz.talsator.annie2.messaging.model.ControlMessageData
import cz.talsator.annie2.messaging.model.ControlSubtype
import cz.talsator.annie2.messaging.model.InfoMessageData
import cz.talsator.annie2.messaging.model.InfoSubtype
import cz.talsator.annie2.messaging.model.MessageRequest
import cz.talsator.annie2.messaging.model.MessageResponse
import cz.talsator.annie2.messaging.model.MessageType
import cz.talsator.annie2.messaging.model.Pairing
import cz.talsator.annie2.messaging.model.PairingResponse
import cz.talsator.annie2.messaging.model.PairingSubtype
import cz.talsator.annie2.messaging.model.PeerMessageRequest
import cz.talsator.annie2.messaging.model.PeerMessageResponse
import cz.talsator.annie2.messaging.model.PlatformType
import cz.talsator.annie2.messaging.model.RtcSubtype
import cz.talsator.annie2.messaging.model.SessionDescriptionData
import cz.talsator.annie2.messaging.model.StatusMessageData
import cz.talsator.annie2.messaging.model.StatusSubtype
import cz.talsator.annie2.messaging.model.WebRtcByeData
import cz.talsator.annie2.messaging.topic.matchesTopic
import cz.talsator.annie2.messaging.topic.normalizePath
import cz.talsator.annie2.types.DeviceId
import cz.talsator.annie2.types.SubjectId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.SessionDescription
import timber.log.Timber
import java.net.InetSocketAddress
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.UUID
import kotlin.coroutines.CoroutineContext

class DeviceMessenger(
    private val groupId: DeviceId,
    private val topicPrefix: String,
    val gson: Gson,
    val mainClient: MqttClient,
    dispatcherProvider: DispatcherProvider
) : MessagingClient, CoroutineScope {
    /**
     * Backs coroutineContext, so cancel() in close cancels this scope and anything launched in it.
     */
    private val coroutineScope = CoroutineScope(dispatcherProvider.defaultDispatcher)
    /**
     * Keys are prefixed topic patterns built by toTopic. mutableMapOf keeps insertion order, which
     * decides which pattern wins in findSubscription. synchronized(subscriptions) takes the same
     * lock the wrapper's own methods use, so iterating needs that block.
     */
    val subscriptions = Collections.synchronizedMap(mutableMapOf<CharSequence, SubscriptionData>())
    /**
     * Serializes changes to clients made by clearLocalMqtt, addLocalMqtt and removeLocalMqtt.
     */
    private val mutex = Mutex()
    /**
     * Local broker clients only; mainClient is never in this set, so each broadcast uses
     * clients.plus(mainClient), a new set that also includes the main client.
     */
    val clients = mutableSetOf<MqttClient>()
    /**
     * At most one channel per remote device, because a new attach under the same id replaces the
     * old entry.
     */
    private val dataChannels = mutableMapOf<DeviceId, DataChannel>()
    /**
     * One handler instance is shared by every client's subscribe call, in subscribe and in
     * addLocalMqtt.
     */
    val subscriptionHandler = MqttMessageHandler(this)

    init {
        // The main client gets this listener at construction; close clears it again before
        // disconnecting.
        mainClient.callback = ResubscribingListener(this)
    }

    /**
     * A single observer is registered on every attached channel; disconnectDevice unregisters it
     * only when no other id still points at that channel.
     */
    private val dataChannelObserver = DataChannelMessageHandler(this)

    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    /**
     * The filter is on the map key, so it yields at most one channel, and only if that channel is
     * OPEN; otherwise the message goes out over MQTT alone.
     */
    private fun publishToDataChannels(topic: String, deviceId: DeviceId, message: MessageRequest) {
        val topicPrep = toTopic(topic)
        val dataChannels = dataChannels.filter { (id, channel) ->
            deviceId == id && channel.state() == DataChannel.State.OPEN
        }.values

        if (dataChannels.isEmpty()) {
            Timber.w("${currentThreadName()}\tNo data channel found for topic $deviceId")
            return
        }

        // The request is encoded to JSON and then embedded as a string inside the outer JSON,
        // which handleDataChannelMessage undoes with two fromJson calls.
        val peerMessage = PeerMessageRequest(topicPrep.toString(), gson.toJson(message))
        val json = gson.toJson(peerMessage)

        dataChannels.forEach { channel ->
            val buffer = StandardCharsets.UTF_8.encode(json)
            channel.send(DataChannel.Buffer(buffer, false))
        }
    }

    /**
     * For example, with topicPrefix "p" and topic "g/pairing", normalizePath receives
     * "p/g/pairing".
     */
    private fun toTopic(topic: String): CharSequence = normalizePath("$topicPrefix/$topic")

    // Port 10080 is mapped to the default MQTT port
    private fun toBrokerUri(address: InetSocketAddress) =
        "tcp://${address.address.hostAddress}:${if (address.port == 10080) 1883 else address.port}"

    private fun currentThreadName() = Thread.currentThread().name

    val threadName get() = currentThreadName()

    /**
     * Returns the first stored pattern, in insertion order, that the incoming topic matches. When
     * patterns overlap, only the earliest-subscribed listener receives the message.
     */
    private fun findSubscription(topic: CharSequence): SubscriptionData? {
        synchronized(subscriptions) {
            return subscriptions
                .filterKeys { topic.matchesTopic(it) }
                .values
                .firstOrNull()
        }
    }

    /**
     * The outer object carries the topic and the inner message as a JSON string. Topics with no
     * matching subscription are dropped here without the error dispatchMessage would log.
     */
    internal suspend fun handleDataChannelMessage(message: String) {
        val dataChannelMessage: PeerMessageResponse = gson.fromJson(message, PeerMessageResponse::class.java)

        if (isSubscribed(dataChannelMessage.topic)) {
            Timber.d("${currentThreadName()}\tReceived message from data channel. Topic: ${dataChannelMessage.topic}. Message: ${dataChannelMessage.data}.")

            dispatchMessage(
                dataChannelMessage.topic,
                gson.fromJson(dataChannelMessage.data, MessageResponse::class.java)
            )
        }
    }

    /**
     * Shared delivery step for incoming messages. It finds the listener, drops a message equal by
     * == to one already in that subscription's history, records new ones and then calls the
     * listener outside any lock.
     */
    internal suspend fun dispatchMessage(topic: CharSequence, message: MessageResponse) {
        val subscription = findSubscription(topic)

        if (subscription == null) {
            Timber.e("${currentThreadName()}\tClient not subscribed to the topic $topic")
            return
        }

        // An exception while scanning the history is logged and the message is treated as not yet
        // received, so it is still delivered.
        val alreadyReceived = try {
            subscription.history.any { it == message }
        } catch (e: NoSuchElementException) {
            Timber.w(e)
            false
        }

        if (alreadyReceived) {
            Timber.d("${currentThreadName()}\tMessage filtered.")
            return
        } else {
            subscription.history.add(message)
        }

        subscription.listener(message)
    }

    /**
     * True when any stored pattern matches the topic; this holds the map lock for the whole scan.
     */
    fun isSubscribed(topic: CharSequence) = synchronized(subscriptions) {
        subscriptions.keys.any {
            topic.toString().matchesTopic(it)
        }
    }

    /**
     * Errors from individual brokers are only logged. Disconnected clients are skipped but the map
     * is still cleared, so nothing is replayed to them later.
     */
    fun unsubscribeAllClients() {
        clients.plus(mainClient).forEach { client ->
            if (client.isConnected()) {
                try {
                    client.unsubscribeTopics(subscriptions.keys)
                } catch (e: Throwable) {
                    Timber.w(e)
                }
            }
        }

        subscriptions.clear()
    }

    suspend fun publish(topic: String, message: MessageRequest, retained: Boolean = false) {
        val strMessage = gson.toJson(message)
        val topicPrep = toTopic(topic)
        Timber.d("${currentThreadName()}\tPublish to topic: $topicPrep message: $strMessage")
        // Hands the prefixed topic, the JSON text and the retained flag to
        // PublishToAllClientsCoroutine together with this messenger.
        PublishToAllClientsCoroutine(this, topicPrep, strMessage, retained)
    }

    /**
     * Without resubscribe, a second subscribe to the same topic throws IllegalStateException. With
     * it, the old listener is replaced. The entry is stored before broker calls, so clients
     * connected later pick it up in addLocalMqtt.
     */
    fun subscribe(topic: String, resubscribe: Boolean, messageListener: suspend (MessageResponse) -> Unit) {
        // Calling unsubscribe while holding the map lock is fine because Java monitors are
        // reentrant. The stale entry is also unsubscribed on the brokers before the new one is
        // stored.
        val topicPrep = toTopic(topic)
        Timber.d("${currentThreadName()}\tSubscribe to topic: $topicPrep.")
        synchronized(subscriptions) {
            if (resubscribe && subscriptions.containsKey(topicPrep))
                unsubscribe(topic)

            if (subscriptions.containsKey(topicPrep))
                error("${currentThreadName()}\tThere is already registered listener for $topicPrep")

            subscriptions[topicPrep] = SubscriptionData(messageListener)
        }

        // Broker subscribe errors are not caught here, so they reach the caller while the map
        // entry stays stored.
        clients.plus(mainClient).forEach { client ->
            if (client.isConnected()) {
                client.subscribe(topicPrep, subscriptionHandler)
                Timber.v("${currentThreadName()}\t${client.serverUri} subscribed to topic: $topicPrep.")
            } else {
                Timber.w("${currentThreadName()}\t${client.serverUri} not connected!")
            }
        }
    }

    fun unsubscribe(topic: String) {
        // A topic that already starts with topicPrefix is used as is, which lets clearStatuses
        // pass stored keys straight back. Otherwise the prefix is added the same way subscribe
        // adds it.
        val topicPrep: CharSequence = if (topic.startsWith(topicPrefix)) topic else toTopic(topic)
        Timber.d("${currentThreadName()}\tUnsubscribe from topic $topicPrep.")
        if (!subscriptions.containsKey(topicPrep)) {
            // Throws IllegalStateException, so each cancel or remove method below fails when its
            // topic was never subscribed.
            error("Not subscribed to $topicPrep")
        }

        // The map entry goes before the broker calls, so a failing broker cannot leave the topic
        // marked subscribed.
        subscriptions.remove(topicPrep)

        clients.plus(mainClient).forEach { client ->
            if (client.isConnected()) {
                try {
                    client.unsubscribe(topicPrep)
                } catch (e: Throwable) {
                    Timber.w(e)
                }
            }
        }
    }

    /**
     * Connects only mainClient; local brokers connect in addLocalMqtt. Failures are logged and
     * rethrown to the caller.
     */
    suspend fun connect() {
        Timber.d("${currentThreadName()}\tConnecting messaging client.")
        try {
            mainClient.connect()
            Timber.d("${currentThreadName()}\tConnection successful.")
        } catch (e: Throwable) {
            Timber.e(e, "${currentThreadName()}\tConnection failed!")
            throw e
        }
    }

    /**
     * Closes and forgets local clients only; mainClient and the subscription map are left as they
     * are, so a later addLocalMqtt replays every topic.
     */
    override suspend fun clearLocalMqtt() = mutex.withLock {
        clients.forEach {
            it.close()
        }
        clients.clear()
    }

    fun login(username: CharSequence, password: CharSequence) {
        mainClient.setCredentials(username, password)
    }

    override suspend fun publishSDP(
        peerId: UUID,
        remoteDeviceId: DeviceId,
        sdp: SessionDescription,
        streamId: CharSequence
    ) {

        // Same topic shape as publishWebRTCBYE. SDP is published retained, while BYE is not.
        val topic = "$peerId/rtc/${remoteDeviceId.uuid}"
        val sessionDescription = SessionDescriptionData(
            sdp,
            streamId.toString()
        )
        val message = MessageRequest(
            groupId,
            MessageType.RTC.toString(),
            RtcSubtype.SDP.toString(),
            sessionDescription
        )

        publish(topic, message, true)
        publishToDataChannels(topic, remoteDeviceId, message)
    }

    /**
     * ICE candidates go over MQTT only; there is no data channel copy, unlike SDP and BYE.
     */
    override suspend fun sendIceCandidates(peerId: UUID, remoteDeviceId: UUID, iceCandidates: Array<IceCandidate>) {
        val message = MessageRequest(groupId, MessageType.RTC.toString(), RtcSubtype.ICE.toString(), iceCandidates)

        publish("$peerId/rtc/ice/$remoteDeviceId", message, true)
    }

    override suspend fun publishWebRTCBYE(peerId: UUID, remoteDeviceId: DeviceId, close: Boolean) {
        val topic = "$peerId/rtc/${remoteDeviceId.uuid}"
        val data = WebRtcByeData(close)
        val message = MessageRequest(groupId, MessageType.RTC.toString(), RtcSubtype.BYE.toString(), data)

        publish(topic, message)
        publishToDataChannels(topic, remoteDeviceId, message)
    }

    /**
     * Publishes a RESPONSE to this subject's own selfUUID/pairing topic.
     */
    override suspend fun registerSubject(
        selfUUID: UUID,
        sdkString: CharSequence,
        anonymous: Boolean,
        appVersion: CharSequence,
        platformType: PlatformType
    ) {
        publish(
            "$selfUUID/pairing", MessageRequest(
                groupId,
                MessageType.PAIRING.toString(),
                PairingSubtype.RESPONSE.toString(),
                PairingResponse(sdkString.toString(), anonymous, appVersion.toString(), platformType)
            )
        )
    }

    /**
     * The groupId parameter shadows the property. this.groupId is the sender inside the message,
     * and the parameter only chooses the pairing topic.
     */
    override suspend fun registerDevice(
        groupId: UUID,
        deviceName: CharSequence,
        appVersion: CharSequence,
        platformType: PlatformType
    ) {
        val message = MessageRequest(
            this.groupId,
            MessageType.PAIRING.toString(),
            PairingSubtype.REQUEST.toString(),
            Pairing(deviceName.toString(), appVersion.toString(), platformType)
        )
        publish("$groupId/pairing", message)
    }

    override suspend fun fetchDeviceInfo(groupUUID: UUID) {
        // Carries no data, only the RESPONSE_ACK subtype.
        publish("$groupUUID/pairing", MessageRequest(groupId, MessageType.PAIRING.toString(), PairingSubtype.RESPONSE_ACK.toString()))
    }

    override fun subscribeToDeviceControl(
        groupUUID: UUID,
        resubscribe: Boolean,
        listener: suspend (MessageResponse) -> Unit
    ) = subscribe("$groupUUID/${MessageType.CONTROL}/#", resubscribe, listener)

    override fun subscribeToDeviceDiscovery(
        groupUUID: UUID,
        resubscribe: Boolean,
        listener: suspend (MessageResponse) -> Unit
    ) = subscribe("$groupUUID/deviceDiscovery", resubscribe, listener)

    /**
     * Same topic as publishStatus builds, so cancelStatusSubscription and clearStatuses remove
     * exactly these entries.
     */
    override fun subscribeToStatus(
        groupUUID: UUID,
        subjectId: SubjectId,
        subtype: StatusSubtype,
        resubscribe: Boolean,
        listener: suspend (MessageResponse) -> Unit
    ) = subscribe("$groupUUID/${subjectId.uuid}/${MessageType.STATUS}/$subtype", resubscribe, listener)

    /**
     * The observer is registered once per channel object, even when the same channel is attached
     * under several device ids.
     */
    override fun attachDataChannel(remoteDeviceId: DeviceId, dataChannel: DataChannel) {
        Timber.d("${currentThreadName()}\tAdding data channel for remote device $remoteDeviceId")

        if (!dataChannels.values.contains(dataChannel)) {
            dataChannel.registerObserver(dataChannelObserver)
        }

        dataChannels[remoteDeviceId] = dataChannel
    }

    override suspend fun publishStatus(
        groupUUID: UUID,
        subjectId: SubjectId,
        subtype: StatusSubtype,
        data: StatusMessageData
    ) {
        val statusTopic = "$groupUUID/${subjectId.uuid}/${MessageType.STATUS}/$subtype"
        val message = MessageRequest(groupId, MessageType.STATUS.toString(), subtype.toString(), data)

        publish(statusTopic, message, true)

        // The data channel copy is keyed by the subject's UUID, so it only goes out if a channel
        // was attached under that id.
        publishToDataChannels(statusTopic, DeviceId(subjectId.uuid), message)
    }

    override suspend fun publishInfoToDeviceDiscovery(groupUUID: UUID, subtype: InfoSubtype, data: InfoMessageData?) =
        publish(
            "$groupUUID/deviceDiscovery",
            MessageRequest(groupId, MessageType.INFO.toString(), subtype.toString(), data)
        )

    override suspend fun publishSubjectControl(
        groupUUID: UUID,
        subjectId: SubjectId,
        subtype: ControlSubtype,
        data: ControlMessageData?,
        retained: Boolean
    ) {
        val controlTopic = "$groupUUID/${subjectId.uuid}/${MessageType.CONTROL}/$subtype"
        val message = MessageRequest(groupId, MessageType.CONTROL.toString(), subtype.toString(), data)

        publish(controlTopic, message, retained)
        publishToDataChannels(controlTopic, DeviceId(subjectId.uuid), message)
    }

    /**
     * Undoes subscribeToInfo, which uses the same pairing topic.
     */
    override fun closeWebRtcSession(groupUUID: UUID) {
        unsubscribe("$groupUUID/pairing")
    }

    override fun subscribeToSubjectControl(
        groupUUID: UUID,
        subjectId: SubjectId,
        resubscribe: Boolean,
        listener: suspend (MessageResponse) -> Unit
    ) = subscribe("$groupUUID/${subjectId.uuid}/${MessageType.CONTROL}/#", resubscribe, listener)

    override fun cancelStatusSubscription(groupUUID: UUID, subjectId: SubjectId, subtype: StatusSubtype) =
        unsubscribe("$groupUUID/${subjectId.uuid}/${MessageType.STATUS}/$subtype")

    override fun deleteStatus(groupUUID: UUID, subjectId: SubjectId, subtype: StatusSubtype) =
        cancelStatusSubscription(groupUUID, subjectId, subtype)

    override fun clearStatuses(groupUUID: UUID, subjectId: SubjectId) {
        // The trailing slash in the filter keeps sibling topics that merely share the prefix out.
        // Keys are copied to a list under the lock so unsubscribe can remove them without
        // disturbing an iteration.
        val statusTopic = toTopic("$groupUUID/${subjectId.uuid}/${MessageType.STATUS}").toString()
        synchronized(subscriptions) { subscriptions.keys.filter { it.startsWith("$statusTopic/") } }
            .forEach { unsubscribe(it.toString()) }
    }

    override fun cancelSubjectSubscription(groupUUID: UUID, subjectId: SubjectId) =
        unsubscribe("$groupUUID/${subjectId.uuid}/${MessageType.CONTROL}/#")

    /**
     * The topic ends in this device's own id, so only RTC messages addressed to it match.
     */
    override fun subscribeToWebRTC(
        groupUUID: UUID,
        resubscribe: Boolean,
        listener: suspend (MessageResponse) -> Unit
    ) = subscribe("$groupUUID/rtc/${groupId.uuid}", resubscribe, listener)

    /**
     * Listens on the ICE topic for that remote device, the same shape sendIceCandidates publishes
     * to; leaveSubjectDevice undoes it.
     */
    override fun subscribeToSubjectStatus(
        groupUUID: UUID,
        remoteDeviceId: DeviceId,
        resubscribe: Boolean,
        listener: suspend (MessageResponse) -> Unit
    ) = subscribe("$groupUUID/rtc/ice/${remoteDeviceId.uuid}", resubscribe, listener)

    override fun subscribeToInfo(
        groupUUID: UUID,
        resubscribe: Boolean,
        listener: suspend (MessageResponse) -> Unit
    ) = subscribe("$groupUUID/pairing", resubscribe, listener)

    /**
     * Undoes subscribeToWebRTC.
     */
    override fun removeSubject(groupUUID: UUID) =
        unsubscribe("$groupUUID/rtc/${groupId.uuid}")

    /**
     * Undoes subscribeToDeviceDiscovery.
     */
    override fun removeDevice(groupUUID: UUID) =
        unsubscribe("$groupUUID/deviceDiscovery")

    override fun leaveSubjectDevice(groupUUID: UUID, remoteDeviceId: DeviceId) =
        unsubscribe("$groupUUID/rtc/ice/${remoteDeviceId.uuid}")

    /**
     * Undoes subscribeToDeviceControl.
     */
    override fun leaveSubject(groupUUID: UUID) =
        unsubscribe("$groupUUID/${MessageType.CONTROL}/#")

    override fun close() {
        Timber.i("${currentThreadName()}\tBye bye")
        // The keys are copied first because disconnectDevice removes entries from the map being
        // walked.
        dataChannels.keys.toList().forEach { remoteDeviceId -> disconnectDevice(remoteDeviceId) }
        unsubscribeAllClients()

        clients.plus(mainClient).forEach {
            // Callbacks are cleared before disconnect(true), so the ResubscribingListener set in
            // init is detached first.
            it.callback = null
            it.disconnect(true)
        }

        cancel()
    }

    override fun disconnectDevice(remoteDeviceId: DeviceId) {
        Timber.d("${currentThreadName()}\tRemoving data channel for remote device $remoteDeviceId")
        dataChannels
            .remove(remoteDeviceId)
            ?.also {
                // The observer is kept while the same channel object is still stored under another
                // device id.
                if (!dataChannels.values.contains(it)) {
                    it.unregisterObserver()
                }
            }
    }

    override suspend fun addLocalMqtt(address: InetSocketAddress) {
        Timber.d("addLocalMqtt($address)")
        val uri = toBrokerUri(address)
        mutex.withLock {
            // Only one client per URI is kept; a repeat call returns after a warning.
            val validClient = clients.none { it.serverUri == uri }
            if (!validClient) {
                Timber.w("MQTT client for $uri already axists!")
                return
            }

            // The local client reuses the main client's clientId.
            val client = MqttClient(uri, mainClient.clientId)
            Timber.d(client.serverUri)
            try {
                client.connect()
                Timber.d("${currentThreadName()}\tConnection successful.")

                // The client is stored only after connect succeeds. A subscribe failure below
                // still leaves it stored while the exception is rethrown.
                clients.add(client)

                // Replays every recorded topic under the map lock, so a concurrent subscribe waits
                // for the replay to finish and cannot be missed.
                synchronized(subscriptions) {
                    subscriptions.forEach { (topic, _) ->
                        Timber.d("${currentThreadName()}\tResubscribe new client $uri to $topic")
                        client.subscribe(topic, subscriptionHandler)
                    }
                }

                Timber.d("$uri added")
            } catch (e: Throwable) {
                Timber.e(e, "${currentThreadName()}\tConnection failed!")
                throw e
            }
        }
    }

    /**
     * Uses the same URI mapping as addLocalMqtt, so port 10080 and 1883 find the same client.
     * Nothing happens when no client matches.
     */
    suspend fun removeLocalMqtt(address: InetSocketAddress) {
        mutex.withLock {
            val uri = toBrokerUri(address)
            clients.firstOrNull { it.serverUri == uri }?.also {
                it.close()
                clients.remove(it)
            }
        }
    }
}
