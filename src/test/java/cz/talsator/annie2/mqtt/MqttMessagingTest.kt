/*
 * Builds DeviceMessengers through MqttQualifiers.mqttModule, each in its own koinApplication and
 * connected to a Broker started before each test, then checks what passes between them. The cases
 * covered are pairing, a retained status, torch control handled by a ControlSession, discovery
 * ping and pong through DeviceDiscoveryManager, and a malformed payload. Handlers forward the
 * messages they keep into unlimited Channels, and next() waits up to 10 seconds for one, so a lost
 * message fails with a timeout rather than hanging. Each messenger is recorded as it is built so
 * stop() can close it before the broker.
 */
package cz.talsator.annie2.mqtt

import org.robolectric.annotation.Config
import android.app.Application
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import com.google.gson.Gson
import cz.talsator.annie2.core2.subject.slave.internal.ControlSession
import cz.talsator.annie2.webrtc2.AudioVideoMediaManager
import cz.talsator.annie2.di.MqttQualifiers
import cz.talsator.annie2.messaging.MessagingClient
import cz.talsator.annie2.core2.devicediscovery.DeviceDiscoveryManager
import cz.talsator.annie2.device.Device
import cz.talsator.annie2.devicediscovery.DeviceDiscovery
import cz.talsator.annie2.messaging.model.InfoSubtype
import cz.talsator.annie2.messaging.model.MessageResponse
import cz.talsator.annie2.messaging.model.MessageType
import cz.talsator.annie2.messaging.model.PairingResponse
import cz.talsator.annie2.messaging.model.PairingSubtype
import cz.talsator.annie2.messaging.model.PingPongByeData
import cz.talsator.annie2.messaging.model.PlatformType
import cz.talsator.annie2.messaging.model.Role
import cz.talsator.annie2.messaging.model.StatusSubtype
import cz.talsator.annie2.messaging.model.TorchControlData
import cz.talsator.annie2.messaging.model.TorchStatus
import cz.talsator.annie2.messaging.model.ControlSubtype
import cz.talsator.annie2.testing.Broker
import cz.talsator.annie2.types.DeviceId
import cz.talsator.annie2.types.SubjectId
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.webrtc.EglBase
import org.webrtc.PeerConnectionFactory
import java.util.UUID

/** Parent and child units talking through the app's DeviceMessenger and a running Moquette broker. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MqttMessagingTest {
    /**
     * One Gson goes into each device's Koin and also decodes payloads in the tests.
     */
    private val gson = Gson()
    /**
     * JUnit makes a new instance for each test, so each test has its own group and subject ids.
     */
    private val group = UUID.randomUUID()
    private val subject = SubjectId(UUID.randomUUID())
    private lateinit var broker: Broker
    /**
     * Each messenger that device() builds is recorded here so stop() can close it.
     */
    private val messengers = mutableListOf<DeviceMessenger>()

    @Before
    fun startBroker() {
        // The same USER and PASSWORD are later handed to each messenger.
        broker = Broker.start(USER, PASSWORD)
    }

    @After
    fun stop() {
        // Messengers are closed before the broker they are connected to.
        messengers.forEach { it.close() }
        broker.close()
    }

    /** A device's messenger as the app's Koin module builds it, from the broker's URL, user and password. */
    private fun device(id: DeviceId = DeviceId(UUID.randomUUID())): DeviceMessenger = runBlocking {
        // A koinApplication rather than the global Koin, so several devices can exist side by
        // side.
        val app = koinApplication {
            // The same base topic that malformedPayloadIsRejectedWithoutStoppingTheClient writes
            // into its topic by hand.
            properties(mapOf("baseTopic" to "annie"))
            modules(MqttQualifiers.mqttModule, module {
                // Each value is supplied as an already completed Deferred.
                single<Deferred<DeviceId>>(MqttQualifiers.localDeviceId) { CompletableDeferred(id) }
                single<Deferred<String>>(MqttQualifiers.mqttUrl) { CompletableDeferred(broker.url) }
                // The device's UUID doubles as its MQTT client id, so devices with different ids
                // never share a client id.
                single<Deferred<String>>(MqttQualifiers.clientId) { CompletableDeferred(id.uuid.toString()) }
                single<Deferred<CharSequence>>(MqttQualifiers.username) { CompletableDeferred(USER) }
                single<Deferred<CharSequence>>(MqttQualifiers.password) { CompletableDeferred(PASSWORD) }
                single { gson }
            })
        }
        // The cast gives access to mainClient, which the tests use for the connection check and
        // for raw publishing.
        val messenger = app.koin.get<Deferred<MessagingClient>>(MqttQualifiers.MESSENGER).await() as DeviceMessenger
        // A module loads into one Koin application at a time; the next device gets its own.
        app.unloadModules(MqttQualifiers.mqttModule)
        // Fails at once if the messenger is not connected to the broker.
        assertTrue(messenger.mainClient.isConnected())
        messengers += messenger
        messenger
    }

    /**
     * Waits up to 10 s for the next item; on timeout withTimeout throws, which fails the test.
     */
    private fun <T> Channel<T>.next(): T = runBlocking { withTimeout(10_000) { receive() } }

    @Test
    fun pairingRequestReachesTheOtherDeviceAndItsResponseComesBack() {
        val parent = device()
        val child = device()
        val atParent = Channel<MessageResponse>(Channel.UNLIMITED)
        val atChild = Channel<MessageResponse>(Channel.UNLIMITED)
        // Each side keeps only the subtype it expects, so other traffic on the info topic is
        // ignored.
        parent.subscribeToInfo(group, true) { if (it.subtype == PairingSubtype.REQUEST.toString()) atParent.send(it) }
        child.subscribeToInfo(group, true) { if (it.subtype == PairingSubtype.RESPONSE.toString()) atChild.send(it) }

        // Registering the child publishes a pairing request, which the parent must see with the
        // child's name.
        runBlocking { child.registerDevice(group, "child phone", "3.19.0", PlatformType.ANDROID) }
        val request = atParent.next()
        assertEquals(MessageType.PAIRING.toString(), request.type)
        assertEquals("child phone", request.data!!.asJsonObject["deviceName"].asString)

        // The parent's registerSubject produces the response the child receives.
        runBlocking { parent.registerSubject(group, "parent phone", true, "3.19.0", PlatformType.ANDROID) }
        val response = gson.fromJson(atChild.next().data, PairingResponse::class.java)
        assertEquals(PairingResponse("parent phone", true, "3.19.0", PlatformType.ANDROID), response)
    }

    @Test
    fun retainedStatusReachesAParentThatSubscribesLater() {
        val child = device()
        // The status is published before the parent exists, so the parent can only get it if the
        // broker keeps it.
        runBlocking { child.publishStatus(group, subject, StatusSubtype.TORCH, TorchStatus(100)) }

        val parent = device()
        val statuses = Channel<MessageResponse>(Channel.UNLIMITED)
        parent.subscribeToStatus(group, subject, StatusSubtype.TORCH) { statuses.send(it) }
        assertEquals(TorchStatus(100), gson.fromJson(statuses.next().data, TorchStatus::class.java))
    }

    @Test
    fun torchControlReachesTheChildsHandler() {
        val context = RuntimeEnvironment.getApplication()
        // A back-facing camera with a flash is registered with Robolectric's CameraManager, giving
        // the torch a camera to switch.
        val back = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        shadowOf(back).set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, intArrayOf())
        shadowOf(context.getSystemService(CameraManager::class.java)).addCamera("0", back)
        // WebRTC is initialised before the factory is built, as PeerConnectionFactory requires.
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(context).createInitializationOptions())
        val media = AudioVideoMediaManager(context, PeerConnectionFactory.builder().createPeerConnectionFactory(), EglBase.create())
        // The child side is a ControlSession on its own messenger; its CompletableDeferred is left
        // incomplete.
        val child = ControlSession(group, subject, device(), media, gson, CompletableDeferred(), context.resources)

        val parent = device()
        val statuses = Channel<MessageResponse>(Channel.UNLIMITED)
        parent.subscribeToStatus(group, subject, StatusSubtype.TORCH) { statuses.send(it) }
        runBlocking { parent.publishSubjectControl(group, subject, ControlSubtype.TORCH, TorchControlData(50)) }
        // The child switched the back camera's torch on and reports it at full brightness.
        assertEquals(TorchStatus(100), gson.fromJson(statuses.next().data, TorchStatus::class.java))
        child.close()
        // Its close runs on the session's scope (without Koin here it fails); it ends within this test.
        runBlocking { child.coroutineContext.job.join() }
    }

    @Test
    fun discoveryPingIsAnsweredByPong() {
        val managerId = DeviceId(UUID.randomUUID())
        // The manager gets its own id and messenger, so its pongs can be told apart by their
        // sender.
        val manager = DeviceDiscoveryManager(group, managerId, device(managerId), gson, "3.19.0")
        // The same "test" argument disconnects the manager at the end of the test.
        runBlocking { manager.connectToDevice("test", null, null) }

        val pingerId = DeviceId(UUID.randomUUID())
        val pinger = device(pingerId)
        val pongs = Channel<MessageResponse>(Channel.UNLIMITED)
        // Only pongs sent by the manager count.
        pinger.subscribeToDeviceDiscovery(group, true) {
            if (it.subtype == InfoSubtype.PONG.toString() && it.sender == managerId) pongs.send(it)
        }
        runBlocking {
            // The ping describes the pinger as Role.SLAVE for this test's one subject.
            pinger.publishInfoToDeviceDiscovery(
                group, InfoSubtype.PING, PingPongByeData("3.19.0", PlatformType.ANDROID, Role.SLAVE, setOf(subject), null)
            )
        }
        // A pong must arrive within 10 s.
        pongs.next()
        // The ping also put the pinging device, as a child unit of its subject, in the manager's list.
        val seen = runBlocking { withTimeout(10_000) { manager.observeDevices.first { list -> list.any { it.deviceId == pingerId } } } }
        assertEquals(setOf(subject), seen.single { it.deviceId == pingerId }.subjectIds)
        runBlocking { manager.disconnectFromDevice("test") }
    }

    @Test
    @OptIn(kotlin.time.ExperimentalTime::class)
    fun aDeviceJustFoundIsNotTakenForSilent() {
        // The manager's pong check keeps a device whose last message is younger than the pong timeout.
        val found = Device(DeviceId(UUID.randomUUID()), "3.19.0")
        // Adding pongTimeout to a new Device's lastMessageTime must give a mark that is still in
        // the future.
        assertFalse((found.lastMessageTime + DeviceDiscovery.pongTimeout).hasPassedNow())
    }

    @Test
    fun malformedPayloadIsRejectedWithoutStoppingTheClient() {
        val parent = device()
        val statuses = Channel<MessageResponse>(Channel.UNLIMITED)
        parent.subscribeToStatus(group, subject, StatusSubtype.TORCH) { statuses.send(it) }

        val child = device()
        // The topic is built by hand as baseTopic/group/subject/type/subtype.
        val topic = "annie/$group/${subject.uuid}/${MessageType.STATUS}/${StatusSubtype.TORCH}"
        // Publishes unparseable text straight through mainClient, without the messenger's own
        // encoding.
        runBlocking { child.mainClient.publish(topic, "{not json", false) }
        runBlocking { child.publishStatus(group, subject, StatusSubtype.TORCH, TorchStatus(0)) }

        // The first status the parent's handler gets is the valid one that followed the bad text.
        assertEquals(TorchStatus(0), gson.fromJson(statuses.next().data, TorchStatus::class.java))
        // The parent's client is still connected after the bad message.
        assertTrue(parent.mainClient.isConnected())
    }

    private companion object {
        /**
         * Credentials given both to the broker and to each messenger.
         */
        const val USER = "mqtt-user"
        const val PASSWORD = "mqtt-password"
    }
}
