package cz.talsator.clones.ui.child

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import com.google.gson.JsonObject
import cz.talsator.annie2.messaging.model.CameraOrientationState
import cz.talsator.annie2.messaging.model.CameraOrientationStatus
import cz.talsator.annie2.messaging.model.MotionDetectionStatus
import org.robolectric.shadows.ShadowDialog
import android.widget.SeekBar
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.findNavController
import com.google.gson.Gson
import cz.talsator.annie2.cache.Annie2RestApi
import cz.talsator.annie2.coroutines.AppDispatchers
import cz.talsator.annie2.data.AccountManager
import cz.talsator.annie2.messaging.model.ActiveState
import cz.talsator.annie2.messaging.model.ActiveStatus
import cz.talsator.annie2.messaging.model.AudioThresholdControlData
import cz.talsator.annie2.messaging.model.AudioThresholdStatus
import cz.talsator.annie2.messaging.model.CameraStatus
import cz.talsator.annie2.messaging.model.ControlSubtype
import cz.talsator.annie2.messaging.model.InfoSubtype
import cz.talsator.annie2.messaging.model.MessageResponse
import cz.talsator.annie2.messaging.model.MotionState
import cz.talsator.annie2.messaging.model.NotificationsControlData
import cz.talsator.annie2.messaging.model.NotificationsStatusData
import cz.talsator.annie2.messaging.model.PingPongByeData
import cz.talsator.annie2.messaging.model.PlatformType
import cz.talsator.annie2.messaging.model.Role
import cz.talsator.annie2.messaging.model.StatusSubtype
import cz.talsator.annie2.messaging.model.TorchControlData
import cz.talsator.annie2.messaging.model.TorchStatus
import cz.talsator.annie2.messaging.model.VpnStatus
import cz.talsator.annie2.mqtt.DeviceMessenger
import cz.talsator.annie2.mqtt.MqttClient
import cz.talsator.annie2.peerconnection.WebRtcManager
import cz.talsator.annie2.webrtc.ConnectionListener
import cz.talsator.annie2.webrtc.ConnectionStates
import cz.talsator.annie2.webrtc2.AudioRecorder
import cz.talsator.annie2.webrtc2.AudioVideoMediaManager
import cz.talsator.annie2.webrtc2.PeerConnectionManager
import cz.talsator.annie2.rest.annie2.model.Capabilities
import cz.talsator.annie2.testing.Backend
import cz.talsator.annie2.types.DeviceId
import cz.talsator.annie2.types.SubjectId
import cz.talsator.clones.HostedApp
import cz.talsator.clones.helpers.AppPreferences
import cz.talsator.clones.services.ChildService
import cz.talsator.clones.ui.MainActivity
import cz.talsator.clones.ui.pairing.PairingViewModel
import cz.talsator.clones.ui.widget.CheckableImageButton
import cz.talsator.nancybabymonitor.R
import arrow.core.Either
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.webrtc.AudioTrack
import org.webrtc.Camera2Capturer
import org.webrtc.EglBase
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtpTransceiver.RtpTransceiverDirection.RECV_ONLY
import org.webrtc.VideoTrack
import org.webrtc.JavaI420Buffer
import org.webrtc.VideoFrame
import org.webrtc.audio.JavaAudioDeviceModule
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * The child unit from the program's start: the start screen's child role opens ChildActivity for the
 * group's child, which runs ChildService against the backend stand-in and the MQTT broker. The parent is
 * a second device of the group that talks to the broker and the backend as the parent unit does.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = HostedApp::class)
class ChildUnitTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var gson: Gson
    private lateinit var backend: Backend
    private lateinit var rest: Annie2RestApi
    private lateinit var group: UUID
    private var subject = SubjectId(UUID(0, 0))
    private var childDevice = DeviceId(UUID(0, 0))
    private var parentDevice = DeviceId(UUID(0, 0))
    private lateinit var parent: DeviceMessenger
    /** The parent's WebRTC, when a test calls the unit. */
    private var call: WebRtcManager? = null
    private lateinit var service: ServiceController<ChildService>
    private lateinit var child: ActivityController<ChildActivity>

    /** Everything the parent received, by topic kind. */
    private val statuses = CopyOnWriteArrayList<MessageResponse>()
    private val infos = CopyOnWriteArrayList<MessageResponse>()

    @After
    fun tearDown() {
        call?.close()
        if (::parent.isInitialized) parent.close()
        // The system ends the unit's service with the test, so that no unit of this test meters the next one's sound.
        if (::service.isInitialized) {
            val session = service.get().session
            runCatching { service.destroy() }
            // The session's close runs on its own scope and asks Koin for the stream session: it
            // ends before this test's Koin stops, so that no later test's crash handler meets it.
            val end = System.currentTimeMillis() + 20_000
            while (session?.coroutineContext?.job?.isCompleted == false && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
    }

    /** A fresh trial account whose group holds this phone and a parent device, then the child role on the start screen. */
    private fun startChildUnit(): ChildActivity {
        backend = HostedApp.startHosts(app)
        val koin = GlobalContext.get()
        gson = koin.get()
        rest = runBlocking {
            koin.get<Deferred<AppPreferences>>(named<AppPreferences>()).await().apply { setOnboarding(true); setLastChangelog(1052140407) }
            assertTrue(koin.get<PairingViewModel>().registerAnonymousUser())
            koin.get<Deferred<Annie2RestApi>>(named<Annie2RestApi>()).await()
        }
        val accounts = koin.get<AccountManager>()
        parentDevice = runBlocking {
            childDevice = accounts.deviceId.await()
            group = accounts.getUser(force = true)!!.groupUUID.uuid
            val parentId = rest.createDevice("Pixel", "Parent", Capabilities(emptyList(), emptySet())).uuid
            val code = (rest.createPairingCode(group, childDevice.uuid) as Either.Right).value.code
            assertTrue(rest.redeemCode(code, parentId) is Either.Right)
            parentId
        }
        parent = runBlocking {
            val mqtt = (rest.getServerInfo() as Either.Right).value.mqttServer!!
            DeviceMessenger(parentDevice, app.getString(R.string.topic), gson,
                MqttClient("tcp://127.0.0.1:${mqtt.port}", parentDevice.uuid.toString()), AppDispatchers).also { it.connect() }
        }
        parent.subscribeToDeviceDiscovery(group, false) { infos += it }

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        // The system's part: ChildService runs and hands its binder to whoever binds it.
        service = Robolectric.buildService(ChildService::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, ChildService::class.java), service.get().onBind(Intent(app, ChildService::class.java)))

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil(object { override fun toString() = "the start screen, not ${main.findNavController(R.id.nav_host).currentDestination}" }) { main.findNavController(R.id.nav_host).currentDestination?.id == R.id.start_fragment && main.findViewById<View>(R.id.child) != null }
        main.findViewById<View>(R.id.child).performClick()
        val intent = waitUntil(object { override fun toString() = "ChildActivity, not ${main.findNavController(R.id.nav_host).currentDestination}" }) {
            generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == ChildActivity::class.java.name }
        }

        child = Robolectric.buildActivity(ChildActivity::class.java, intent).setup()
        val activity = child.get()
        subject = SubjectId(activity.viewModel.subject.uuid!!.uuid)
        for (subtype in StatusSubtype.values()) parent.subscribeToStatus(group, subject, subtype) { statuses += it }
        waitUntil("the unit's session") { activity.viewModel.deviceState.value }
        // Its pings name the child once the unit's session listens to the parent's controls.
        waitUntil("the unit's announcement") {
            infos.any { it.sender == childDevice && it.subtype == InfoSubtype.PING.toString() && subject in gson.fromJson(it.data, PingPongByeData::class.java).subjectIds }
        }
        return activity
    }

    /** Idles the main looper, where the screens and view models work, until [value] yields something. */
    private fun <T> waitUntil(what: Any, value: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.takeIf { it != false }?.let { return it }
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    private inline fun <reified T> waitForStatus(subtype: StatusSubtype, crossinline matches: (T) -> Boolean = { true }): T =
        waitUntil("status $subtype") {
            statuses.filter { it.subtype == subtype.toString() }.map { gson.fromJson(it.data, T::class.java) }.lastOrNull { matches(it) }
        }

    private fun control(subtype: ControlSubtype, data: cz.talsator.annie2.messaging.model.ControlMessageData?) =
        runBlocking { parent.publishSubjectControl(group, subject, subtype, data) }

    private fun <V : View> ChildActivity.view(id: Int): V = findViewById(id)

    /** Job: the unit runs in the foreground, announces itself as the child's unit and answers a parent's calls. */
    @Test
    fun childUnitRunsInTheForegroundAndAnswersTheParentsControls() {
        val activity = startChildUnit()
        assertEquals(ChildService::class.java.name, shadowOf(app).nextStartedService.component?.className)
        val notification = shadowOf(service.get()).lastForegroundNotification
        assertEquals("Core 2 default notification channel", notification.channelId)
        assertEquals("CLOSE", shadowOf(notification.actions.single().actionIntent).savedIntent.action)

        // The parent calls the group: the unit answers as the slave of this child.
        runBlocking {
            parent.publishInfoToDeviceDiscovery(group, InfoSubtype.PING,
                PingPongByeData("3.19.0", PlatformType.ANDROID, Role.MASTER, emptySet(), null))
        }
        val pong = waitUntil("the unit's pong") {
            infos.firstOrNull { it.subtype == InfoSubtype.PONG.toString() && it.sender == childDevice }
        }
        val announced = gson.fromJson(pong.data, PingPongByeData::class.java)
        assertEquals(Role.SLAVE, announced.role)
        assertEquals(setOf(subject), announced.subjectIds)

        // Named check: the parent's CONTROL messages change the unit's state, and its STATUS reports them.
        val state = activity.viewModel.deviceState.value!!
        // The session's start told the parent its camera (the front one) and VPN.
        assertEquals("1", waitForStatus<CameraStatus>(StatusSubtype.CURRENT_CAMERA_ID).id)
        waitForStatus<VpnStatus>(StatusSubtype.VPN)
        control(ControlSubtype.TORCH, TorchControlData(100))
        assertEquals(100.toByte(), waitForStatus<TorchStatus>(StatusSubtype.TORCH).value)
        waitUntil("the torch button on") { activity.view<CheckableImageButton>(R.id.torch).isChecked }
        control(ControlSubtype.NEXT_CAMERA, null)
        waitForStatus<CameraStatus>(StatusSubtype.CURRENT_CAMERA_ID) { it.id == "0" }
        assertEquals("0", state.message.value)
        control(ControlSubtype.AUDIO_THRESHOLD, AudioThresholdControlData(-25))
        waitForStatus<AudioThresholdStatus>(StatusSubtype.AUDIO_THRESHOLD) { it.audioThreshold == (-25).toByte() }
        assertEquals((-25).toByte(), waitUntil("the threshold") { state.audioThreshold.value })
    }

    /** Job: the parent calls the unit as its card does and gets the child's picture and sound; its noise state follows the sound meanwhile. */
    @Test
    fun theParentsCallGetsTheChildsPictureAndSound() {
        startChildUnit()
        val factory = PeerConnectionFactory.builder().createPeerConnectionFactory()
        val frames = AtomicInteger()
        val heard = AtomicInteger()
        val parentCall = WebRtcManager(group, parentDevice.uuid, parent, AudioVideoMediaManager(app, factory, EglBase.create()),
            PeerConnectionManager(factory, emptyList()), AudioRecorder(), gson).also { call = it }
        parentCall.setTrackListener(object : ConnectionListener {
            override fun onAudioTrack(uuid: UUID, audioTrack: AudioTrack?) { audioTrack?.addSink { _, _, _, _, count, _ -> heard.addAndGet(count) } }
            override fun onVideoTrack(uuid: UUID, videoTrack: VideoTrack?) { videoTrack?.addSink { frames.incrementAndGet() } }
            override fun onStateChanged(uuid: UUID, connectionStates: ConnectionStates) = Unit
        })
        // The card listens from the start and shows the picture once video is turned on.
        runBlocking { parentCall.connect(childDevice.uuid); parentCall.startAudio(childDevice.uuid, RECV_ONLY) }
        waitUntil("the child's sound") { JavaAudioDeviceModule.pushSamples(samples(30)); heard.get() >= 4800 }
        runBlocking { parentCall.startVideo(childDevice.uuid, RECV_ONLY) }
        waitUntil("the child's picture") { Camera2Capturer.pushFrame(frame(square = false)); frames.get() >= 3 }
        sound(30, ActiveState.INACTIVE)
        sound(16_000, ActiveState.ACTIVE)
    }

    /** Job: the child screen's controls drive the unit, and the parent hears of each change. */
    @Test
    fun screenControlsTurnTheTorchShowTheVideoSwitchTheCameraAndToggleMotionDetection() {
        val activity = startChildUnit()
        val state = activity.viewModel.deviceState.value!!

        activity.view<View>(R.id.torch).performClick()
        assertEquals(50.toByte(), waitForStatus<TorchStatus>(StatusSubtype.TORCH).value)
        assertEquals(50.toByte(), waitUntil("the torch level") { state.torch.value })

        val cameraSwitch = activity.view<View>(R.id.camera_switch)
        assertFalse(cameraSwitch.isEnabled)
        activity.view<View>(R.id.video).performClick()
        assertEquals(View.VISIBLE, activity.view<View>(R.id.video_surface_renderer).visibility)
        assertTrue(activity.viewModel.isStreaming)
        cameraSwitch.performClick()
        waitForStatus<CameraOrientationStatus>(StatusSubtype.CAMERA_ORIENTATION) { it.cameraOrientation == CameraOrientationState.STATE_BACK }
        activity.view<View>(R.id.video).performClick()
        assertEquals(View.GONE, activity.view<View>(R.id.video_surface_renderer).visibility)
        assertFalse(cameraSwitch.isEnabled)

        val motion = activity.view<ImageView>(R.id.motion)
        motion.performClick()
        assertEquals(MotionState.ON, waitForStatus<MotionDetectionStatus>(StatusSubtype.MOTION).state)
        waitUntil("the motion icon on") { shadowOf(motion.drawable).createdFromResId == R.drawable.motion_on }
        motion.performClick()
        waitForStatus<MotionDetectionStatus>(StatusSubtype.MOTION) { it.state == MotionState.OFF }
        waitUntil("the motion icon off") { shadowOf(motion.drawable).createdFromResId == R.drawable.motion_off }
    }

    /** Job: the unit's settings screen sets the noise threshold, the notifications and motion detection. */
    @Test
    fun settingsScreenSetsTheThresholdNotificationsAndMotionDetection() {
        val activity = startChildUnit()
        shadowOf(activity).clickMenuItem(R.id.child_monitor_settings)
        val seekBar = waitUntil("the settings screen") { activity.findViewById<View>(R.id.threshold)?.let { firstSeekBar(it) } }

        seekBar.progress = 70
        shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)
        waitForStatus<AudioThresholdStatus>(StatusSubtype.AUDIO_THRESHOLD) { it.audioThreshold == (-30).toByte() }

        val noise = activity.view<CompoundButton>(R.id.sw_noise)
        noise.performClick()
        waitForStatus<NotificationsStatusData>(StatusSubtype.NOTIFICATIONS_SETTINGS) { it.childAwake == noise.isChecked }

        activity.view<View>(R.id.sw_motion_detection).performClick()
        assertEquals(MotionState.ON, waitForStatus<MotionDetectionStatus>(StatusSubtype.MOTION).state)
    }

    private fun firstSeekBar(view: View): SeekBar? = when (view) {
        is SeekBar -> view
        is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { firstSeekBar(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    /** Named check: with the noise alert on, a noise above the threshold alerts the backend and a quiet one doesn't. */
    @Test
    fun noiseAboveTheThresholdSendsTheSubjectStatusAlertAndQuietDoesNot() {
        val activity = startChildUnit()
        val alerts = parentPushes()
        control(ControlSubtype.NOTIFICATIONS_SETTINGS, NotificationsControlData(false, false, false, true, false))
        waitForStatus<NotificationsStatusData>(StatusSubtype.NOTIFICATIONS_SETTINGS) { it.childAwake }
        control(ControlSubtype.AUDIO_THRESHOLD, AudioThresholdControlData(-30))
        waitUntil("the threshold") { activity.viewModel.deviceState.value!!.audioThreshold.value == (-30).toByte() }

        // Quiet sound (about -60 dB) for more than a metering period: the child is inactive and the backend hears nothing.
        sound(30, ActiveState.INACTIVE)
        val before = alerts()
        repeat(15) { JavaAudioDeviceModule.pushSamples(samples(30)); waitUntil("a while") { Thread.sleep(100) } }
        assertEquals(before, alerts())
        // Loud sound (about -6 dB): the child is active and the backend is told.
        sound(16_000, ActiveState.ACTIVE)
        assertEquals(listOf("NOISE_LEVEL_EXCEEDED"), waitUntil("the alert") { alerts().drop(before.size).takeIf { it.isNotEmpty() } })
    }

    /** Named check: with motion detection on, motion before the camera raises the MOTION_DETECTED alert at the backend. */
    @Test
    fun motionBeforeTheCameraRaisesTheMotionAlert() {
        val activity = startChildUnit()
        val alerts = parentPushes()
        activity.view<View>(R.id.motion).performClick()
        waitForStatus<MotionDetectionStatus>(StatusSubtype.MOTION) { it.state == MotionState.ON }

        // A bright square comes and goes before the camera.
        var frames = 0
        waitUntil("the motion alert") { Camera2Capturer.pushFrame(frame(square = frames++ % 2 == 1)); "MOTION_DETECTED" in alerts() }
        waitForStatus<MotionDetectionStatus>(StatusSubtype.MOTION) { it.state == MotionState.MOTION }
    }

    /** A grey 320x240 picture, with a bright square in the middle when [square]. */
    private fun frame(square: Boolean): VideoFrame {
        val buffer = JavaI420Buffer.allocate(320, 240)
        for (row in 0 until 240) for (col in 0 until 320)
            buffer.dataY.put(row * 320 + col, (if (square && row in 60 until 180 && col in 80 until 240) 250 else 40).toByte())
        return VideoFrame(buffer, 0, System.nanoTime())
    }

    /** 100 ms of 16-bit mono sound at 48 kHz, a square wave of the given amplitude. */
    private fun samples(amplitude: Int): ByteArray {
        val buffer = ByteBuffer.allocate(9600).order(ByteOrder.nativeOrder())
        for (i in 0 until 4800) buffer.putShort((if (i % 2 == 0) amplitude else -amplitude).toShort())
        return buffer.array()
    }

    /** Pushes the sound to the microphone until the unit's latest STATE is [expected]. */
    private fun sound(amplitude: Int, expected: ActiveState) = samples(amplitude).let { pcm ->
        waitUntil("the state $expected") {
            JavaAudioDeviceModule.pushSamples(pcm)
            statuses.lastOrNull { it.subtype == StatusSubtype.STATE.toString() }
                ?.let { gson.fromJson(it.data, ActiveStatus::class.java).state == expected }
        }
    }

    /** The parent's push subscription to the child; returns the status types the backend pushed to it since. */
    private fun parentPushes(): () -> List<String> {
        val token = "parent-${UUID.randomUUID()}"
        assertTrue(runBlocking { rest.renameDevice(subject.uuid, token) } is Either.Right)
        return {
            backend.server.pushes.filter { it.key == token }
                .map { gson.fromJson(it.value["data"], JsonObject::class.java)["statusType"].asString }
        }
    }

    /** Job and named check: the back button asks, then ends monitoring: the service stops and the parent is told. */
    @Test
    fun backButtonEndsMonitoringStopsTheServiceAndTellsTheParent() {
        val activity = startChildUnit()
        val alerts = parentPushes()
        control(ControlSubtype.NOTIFICATIONS_SETTINGS, NotificationsControlData(false, false, true, false, false))
        waitForStatus<NotificationsStatusData>(StatusSubtype.NOTIFICATIONS_SETTINGS) { it.childDisconnect }

        activity.onBackPressed()
        val dialog = waitUntil("the end monitoring dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        dialog.findViewById<View>(R.id.btn_positive).performClick()

        waitUntil("the unit's bye") { infos.any { it.subtype == InfoSubtype.BYE.toString() && it.sender == childDevice } }
        waitUntil("the child screen to close") { activity.isFinishing }
        val stopped = waitUntil("the service stop") { generateSequence { shadowOf(app).nextStoppedService }.lastOrNull() }
        assertEquals(ChildService::class.java.name, stopped.component?.className)
        // Stopped and unbound, the system destroys the service, which closes the unit's session.
        service.destroy()
        assertEquals(listOf("MONITORING_ENDED_BY_CHILD_DEVICE"), waitUntil("the alert") { alerts().takeIf { it.isNotEmpty() } })
        // Named check: the state the broker keeps for the parent is UNKNOWN once the session ended.
        val retained = CopyOnWriteArrayList<MessageResponse>()
        parent.subscribeToStatus(group, subject, StatusSubtype.STATE, true) { retained += it }
        assertEquals(ActiveState.UNKNOWN, waitUntil("the retained state") { retained.lastOrNull() }.let { gson.fromJson(it.data, ActiveStatus::class.java).state })
    }

    /** Job: the foreground notification's close action ends monitoring too. */
    @Test
    fun notificationCloseActionEndsMonitoring() {
        val activity = startChildUnit()
        val close = shadowOf(shadowOf(service.get()).lastForegroundNotification.actions.single().actionIntent).savedIntent
        service.withIntent(close).startCommand(0, 2)

        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        waitUntil("the unit's bye") { infos.any { it.subtype == InfoSubtype.BYE.toString() && it.sender == childDevice } }
        waitUntil("the child screen to close") { activity.isFinishing }
    }
}
