/*
 * Runs a parent and a child WebRtcManager, each with its own DeviceMessenger on one in-process
 * Moquette broker, sharing one PeerConnectionFactory and media manager. The parent opens a
 * connection to the child, and the test polls until both sides report each other connected. It
 * then shuts the broker down, waits for the parent's MQTT client to drop, and checks that a torch
 * status the parent publishes still reaches the child's status subscription with the parent as
 * sender.
 */
package cz.talsator.annie2.peerconnection

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import com.google.gson.Gson
import cz.talsator.annie2.coroutines.AppDispatchers
import cz.talsator.annie2.messaging.model.MessageResponse
import cz.talsator.annie2.messaging.model.StatusSubtype
import cz.talsator.annie2.messaging.model.TorchStatus
import cz.talsator.annie2.mqtt.DeviceMessenger
import cz.talsator.annie2.mqtt.MqttClient
import cz.talsator.annie2.testing.Broker
import cz.talsator.annie2.types.DeviceId
import cz.talsator.annie2.types.SubjectId
import cz.talsator.annie2.webrtc2.AudioRecorder
import cz.talsator.annie2.webrtc2.AudioVideoMediaManager
import cz.talsator.annie2.webrtc2.PeerConnectionManager
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.webrtc.EglBase
import org.webrtc.PeerConnectionFactory
import java.util.UUID

/** A parent and a child unit agree on a WebRTC session through the app's MQTT signalling. */
@RunWith(RobolectricTestRunner::class)
class PeerSessionSignallingTest {
    private val gson = Gson()
    private val group = UUID.randomUUID()
    private val broker = Broker.start()
    /**
     * Every messenger made by messenger() is added here, and stop() closes them newest first.
     */
    private val closing = mutableListOf<AutoCloseable>()

    @After
    fun stop() {
        // runCatching around each close keeps one failing close from skipping the rest and the
        // broker.
        closing.asReversed().forEach { runCatching { it.close() } }
        // The test body already closes the broker once, so a failure on this second close must not
        // fail the teardown.
        runCatching { broker.close() }
    }

    private fun messenger(id: DeviceId): DeviceMessenger = runBlocking {
        // The device UUID doubles as the MQTT client id, so each device has a distinct id on the
        // broker.
        DeviceMessenger(id, "annie", gson, MqttClient(broker.url, id.uuid.toString()), AppDispatchers).also {
            it.connect()
            closing += it
        }
    }

    @Test
    fun parentAndChildAgreeOnOfferAndAnswerAndOpenTheDataChannel() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        // Registers one back-facing camera with no extra capabilities in Robolectric's
        // CameraManager shadow, so the camera service lists exactly one device.
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(characteristics).set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, intArrayOf())
        shadowOf(context.getSystemService(CameraManager::class.java)).addCamera("0", characteristics)
        // WebRTC needs PeerConnectionFactory.initialize before any factory is built.
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(context).createInitializationOptions())
        val factory = PeerConnectionFactory.builder().createPeerConnectionFactory()
        val media = AudioVideoMediaManager(context, factory, EglBase.create())

        val parentId = DeviceId(UUID.randomUUID())
        val childId = DeviceId(UUID.randomUUID())
        val parentMessenger = messenger(parentId)
        val childMessenger = messenger(childId)
        // Both managers share the factory and media manager, but each gets its own
        // PeerConnectionManager with an empty ICE server list.
        val parent = WebRtcManager(group, parentId.uuid, parentMessenger, media, PeerConnectionManager(factory, emptyList()), AudioRecorder(), gson)
        val child = WebRtcManager(group, childId.uuid, childMessenger, media, PeerConnectionManager(factory, emptyList()), AudioRecorder(), gson)

        parent.connect(childId.uuid)
        withTimeout(15_000) {
            // Polls every 50 ms; if both sides are not connected within 15 s, withTimeout throws
            // and the test fails.
            while (!(parent.isConnected(childId.uuid) && child.isConnected(parentId.uuid))) delay(50)
        }

        // Without the broker, only the data channel carries the parent's status to the child.
        val atChild = Channel<MessageResponse>(Channel.UNLIMITED)
        // The subscription is made while the broker is still up.
        childMessenger.subscribeToStatus(group, SubjectId(childId.uuid), StatusSubtype.TORCH, false) { atChild.send(it) }
        broker.close()
        // Waits until the parent's MQTT client reports itself disconnected, so the publish below
        // cannot go out over the broker.
        withTimeout(10_000) { while (parentMessenger.mainClient.isConnected()) delay(50) }
        parentMessenger.publishStatus(group, SubjectId(childId.uuid), StatusSubtype.TORCH, TorchStatus(100))
        // Waits at most 10 s for the first status to reach the child.
        val status = withTimeout(10_000) { atChild.receive() }
        assertEquals(parentId, status.sender)
        assertEquals(TorchStatus(100), gson.fromJson(status.data, TorchStatus::class.java))

        // The child is closed before the parent.
        child.close()
        parent.close()
    }
}
