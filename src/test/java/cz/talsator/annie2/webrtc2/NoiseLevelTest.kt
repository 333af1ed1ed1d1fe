/*
 * Checks that sound level drives the child's activity state as the parent sees it. A WebRTC
 * factory sends recorded samples to AudioLevelMeter, and a ControlSession runs on that media for
 * the child on an in-process MQTT broker. A second device acts as the parent: it subscribes to the
 * child's threshold and state statuses, sets the threshold to -30 and waits for the echo. Only
 * then is sound pushed, so the new threshold is already in force. A quiet square wave must yield
 * INACTIVE, then a loud one must yield ACTIVE, and the session's job is joined after close.
 */
package cz.talsator.annie2.webrtc2

import org.robolectric.annotation.Config
import android.app.Application
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import com.google.gson.Gson
import cz.talsator.annie2.coroutines.AppDispatchers
import cz.talsator.annie2.core2.subject.slave.internal.ControlSession
import cz.talsator.annie2.messaging.model.ActiveState
import cz.talsator.annie2.messaging.model.ActiveStatus
import cz.talsator.annie2.messaging.model.AudioThresholdControlData
import cz.talsator.annie2.messaging.model.ControlSubtype
import cz.talsator.annie2.messaging.model.MessageResponse
import cz.talsator.annie2.messaging.model.StatusSubtype
import cz.talsator.annie2.mqtt.DeviceMessenger
import cz.talsator.annie2.mqtt.MqttClient
import cz.talsator.annie2.testing.Broker
import cz.talsator.annie2.types.DeviceId
import cz.talsator.annie2.types.SubjectId
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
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
import org.webrtc.audio.JavaAudioDeviceModule
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID

/** The microphone's samples, through the audio level meter and the child's control session, to the parent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NoiseLevelTest {
    private val gson = Gson()
    private val group = UUID.randomUUID()
    private val subject = SubjectId(UUID.randomUUID())
    /**
     * JUnit makes a new instance for each test, so each test gets its own broker, which is closed
     * in stop.
     */
    private val broker = Broker.start()
    private val messengers = mutableListOf<DeviceMessenger>()

    @After
    fun stop() {
        // The messengers are closed before the broker they are connected to.
        messengers.forEach { it.close() }
        broker.close()
    }

    /**
     * Connects synchronously and registers the messenger, so every device made here is closed
     * after the test.
     */
    private fun device(): DeviceMessenger = runBlocking {
        val id = DeviceId(UUID.randomUUID())
        DeviceMessenger(id, "annie", gson, MqttClient(broker.url, id.uuid.toString()), AppDispatchers).also {
            it.connect()
            messengers += it
        }
    }

    /** 100 ms of 16-bit mono sound at 48 kHz, a square wave of the given amplitude. */
    private fun samples(amplitude: Int): ByteArray {
        // 4800 samples at 2 bytes each fill 9600 bytes, and 4800 samples at 48 kHz last 100 ms;
        // the buffer uses native byte order.
        val buffer = ByteBuffer.allocate(9600).order(ByteOrder.nativeOrder())
        // Alternating +amplitude and -amplitude gives an RMS equal to the amplitude. For example,
        // 30/32768 is about -60.8 dBFS and 16000/32768 is about -6.2 dBFS, on either side of the
        // -30 threshold.
        for (i in 0 until 4800) buffer.putShort((if (i % 2 == 0) amplitude else -amplitude).toShort())
        return buffer.array()
    }

    @Test
    fun samplesAboveTheThresholdRaiseTheNoiseStatusAndQuietOnesDoNot() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val camera = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(camera).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT)
        shadowOf(camera).set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, intArrayOf())
        shadowOf(context.getSystemService(CameraManager::class.java)).addCamera("0", camera)
        // Initialization comes before the factory builder is used.
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(context).createInitializationOptions())
        // As the app's factory definition builds it: the recorded samples go to the audio level meter.
        val factory = PeerConnectionFactory.builder()
            .setAudioDeviceModule(JavaAudioDeviceModule.builder(context).setSamplesReadyCallback(AudioLevelMeter.INSTANCE).createAudioDeviceModule())
            .createPeerConnectionFactory()
        val media = AudioVideoMediaManager(context, factory, EglBase.create())
        val child = ControlSession(group, subject, device(), media, gson, CompletableDeferred(), context.resources)

        val parent = device()
        // The channels are unlimited, so the subscription callbacks never suspend on send.
        val thresholds = Channel<MessageResponse>(Channel.UNLIMITED)
        val states = Channel<ActiveState>(Channel.UNLIMITED)
        // Both subscriptions are made before the control is published, so the threshold echo and
        // the first state cannot be missed.
        parent.subscribeToStatus(group, subject, StatusSubtype.AUDIO_THRESHOLD) { thresholds.send(it) }
        parent.subscribeToStatus(group, subject, StatusSubtype.STATE) { states.send(gson.fromJson(it.data, ActiveStatus::class.java).state) }
        parent.publishSubjectControl(group, subject, ControlSubtype.AUDIO_THRESHOLD, AudioThresholdControlData(-30))
        // The child's AUDIO_THRESHOLD status confirms -30 is applied before any sound is pushed.
        withTimeout(10_000) { thresholds.receive() }

        // Quiet sound (about -60 dB) keeps the child inactive ...
        val quiet = withTimeout(10_000) {
            var state: ActiveState? = null
            // Each pass pushes 100 ms of sound and waits up to 300 ms; the first state of any kind
            // ends the loop.
            while (state == null) {
                JavaAudioDeviceModule.pushSamples(samples(30))
                state = withTimeoutOrNull(300) { states.receive() }
            }
            state
        }
        assertEquals(ActiveState.INACTIVE, quiet)

        // ... and loud sound (about -6 dB) makes it active (INACTIVE states published before it may still be queued).
        val loud = withTimeout(10_000) {
            var state: ActiveState? = null
            // States other than ACTIVE are read and dropped, so INACTIVE statuses still queued
            // from the quiet phase do not fail the test.
            while (state != ActiveState.ACTIVE) {
                JavaAudioDeviceModule.pushSamples(samples(16_000))
                state = withTimeoutOrNull(300) { states.receive() }
            }
            state
        }
        assertEquals(ActiveState.ACTIVE, loud)
        child.close()
        // Its close runs on the session's scope (without Koin here it fails); it ends within this test.
        runBlocking { child.coroutineContext.job.join() }
    }
}
