package cz.talsator.clones.ui.parent

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.ContentUris
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.graphics.BitmapFactory
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import android.widget.CompoundButton
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import arrow.core.Either
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.model.LottieCompositionCache
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import cz.talsator.annie2.cache.Annie2RestApi
import cz.talsator.annie2.coroutines.AppDispatchers
import cz.talsator.annie2.data.AccountManager
import cz.talsator.annie2.di.MqttQualifiers
import cz.talsator.annie2.messaging.model.ActiveState
import cz.talsator.annie2.messaging.model.ActiveStatus
import cz.talsator.annie2.messaging.model.BatteryState
import cz.talsator.annie2.messaging.model.BatteryStatus
import cz.talsator.annie2.messaging.model.ControlSubtype
import cz.talsator.annie2.messaging.model.InfoSubtype
import cz.talsator.annie2.messaging.model.MotionDetectionStatus
import cz.talsator.annie2.messaging.model.MotionState
import cz.talsator.annie2.messaging.model.PingPongByeData
import cz.talsator.annie2.messaging.model.PlatformType
import cz.talsator.annie2.messaging.model.Role
import cz.talsator.annie2.messaging.model.StatusMessageData
import cz.talsator.annie2.messaging.model.StatusSubtype
import cz.talsator.annie2.messaging.model.TorchStatus
import cz.talsator.annie2.mqtt.DeviceMessenger
import cz.talsator.annie2.mqtt.MqttClient
import cz.talsator.annie2.peerconnection.WebRtcManager
import cz.talsator.annie2.rest.annie2.model.Capabilities
import cz.talsator.annie2.rest.annie2.model.StatusType
import cz.talsator.annie2.types.DeviceId
import cz.talsator.annie2.types.GroupId
import cz.talsator.annie2.types.SubjectId
import cz.talsator.annie2.webrtc.ConnectionListener
import cz.talsator.annie2.webrtc.ConnectionStates
import cz.talsator.annie2.webrtc.PermissionConstants
import cz.talsator.annie2.di2.StreamScopeManager
import cz.talsator.annie2.webrtc2.AudioRecorder
import cz.talsator.annie2.webrtc2.AudioVideoMediaManager
import cz.talsator.annie2.webrtc2.PeerConnectionManager
import cz.talsator.clones.HostedApp
import cz.talsator.clones.helpers.AppPreferences
import cz.talsator.clones.helpers.MobileNetworkCallback
import cz.talsator.clones.services.MonitoringFirebaseMessagingService
import cz.talsator.clones.services.ParentService
import cz.talsator.clones.ui.MainActivity
import cz.talsator.clones.ui.pairing.PairingViewModel
import cz.talsator.nancybabymonitor.R
import java.io.ByteArrayOutputStream
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.webrtc.AudioTrack
import org.webrtc.Camera2Capturer
import org.webrtc.EglBase
import org.webrtc.JavaI420Buffer
import org.webrtc.PeerConnectionFactory
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoFrame
import org.webrtc.VideoTrack
import org.webrtc.audio.JavaAudioDeviceModule

/**
 * The parent unit from the program's start: MainActivity, the start screen's "Parent", the group's child, then
 * ParentActivity with its card, against the backend stand-in and the broker HostedApp starts. The child is a second
 * phone of the group on that broker, built from the app's own messenger and WebRTC manager; the test plays the system
 * where Robolectric doesn't (bringing up the ParentService the app starts and binds, returning to MainActivity).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = HostedApp::class)
class ParentUnitTest {
    private val app = RuntimeEnvironment.getApplication()
    private val koin get() = GlobalContext.get()
    private val rest: Annie2RestApi get() = runBlocking { koin.get<Deferred<Annie2RestApi>>(named<Annie2RestApi>()).await() }
    private val preferences: AppPreferences get() = runBlocking { koin.get<Deferred<AppPreferences>>(named<AppPreferences>()).await() }
    private val closing = mutableListOf<() -> Unit>()
    private lateinit var main: ActivityController<MainActivity>
    private lateinit var parent: ActivityController<ParentActivity>
    private lateinit var service: ServiceController<ParentService>
    private lateinit var child: ChildPhone
    private var subject = UUID(0, 0)

    @After
    fun tearDown() = closing.asReversed().forEach { runCatching(it) }

    /** The second phone of the group, watched as the subject's child unit. */
    private inner class ChildPhone(val id: DeviceId, private val group: UUID) {
        private val gson = koin.get<Gson>()
        var messenger = connect()
        private val factory = PeerConnectionFactory.builder().createPeerConnectionFactory()
        private val media = AudioVideoMediaManager(app, factory, EglBase.create())
        var webRtc = join()
        /** The CONTROL messages the child read, as "subtype data". */
        val controls = mutableListOf<String>()

        init {
            messenger.subscribeToSubjectControl(group, SubjectId(subject)) { synchronized(controls) { controls += "${it.subtype} ${it.data}" } }
            closing += { webRtc.close(); messenger.close() }
        }

        /** Puts the phone on the broker. */
        fun connect() = runBlocking {
            val url = koin.get<Deferred<String>>(MqttQualifiers.mqttUrl).await()
            DeviceMessenger(id, koin.getProperty<String>("baseTopic")!!, gson, MqttClient(url, id.uuid.toString()), AppDispatchers)
                .also { it.connect() }
        }

        /** Answers the parent's WebRTC offers and announces itself as the subject's child unit. */
        fun join(): WebRtcManager = WebRtcManager(group, id.uuid, messenger, media, PeerConnectionManager(factory, emptyList()),
            AudioRecorder().also { closing += it::close }, gson).also {
            runBlocking {
                messenger.publishInfoToDeviceDiscovery(group, InfoSubtype.PING, PingPongByeData("3.19.0", PlatformType.ANDROID, Role.SLAVE, setOf(SubjectId(subject)), null))
            }
        }

        fun status(subtype: StatusSubtype, data: StatusMessageData) = runBlocking { messenger.publishStatus(group, SubjectId(subject), subtype, data) }

        fun read(control: ControlSubtype) = synchronized(controls) { controls.filter { it.startsWith(control.toString()) } }
    }

    /** Runs the main looper and its clock until [condition] holds, for at most [seconds]. */
    private fun waitUntil(what: String, seconds: Long = 20, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun settle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(20) }

    /** Turns the child's video on from the card (the phone is on mobile data: video asks first) until the picture shows. */
    private fun turnVideoOn() {
        view(R.id.video_control).performClick()
        waitUntil("the mobile data warning") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_positive).performClick()
        waitUntil("the child's picture") { view(R.id.stream_frame).isShown }
    }

    private fun view(id: Int): View = parent.get().findViewById(id)

    private fun text(id: Int) = (view(id) as TextView).text.toString()

    private fun subjectNotification(): Notification? =
        shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(subject.hashCode())

    /**
     * A trial account whose phone is paired with a child phone, as pairing leaves it, starts monitoring from the start
     * screen; the child phone joins once the card is up.
     */
    private fun startMonitoring(trialLeft: Duration? = null) {
        // An hour-long clip: Robolectric's player schedules the next loop of a looping clip twice, so a short looping
        // beep doubles its events each loop and soon floods the main looper.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3_600_000, 0) }
        shadowOf(app).grantPermissions(*PermissionConstants.permissions)
        val (childId, group) = runBlocking {
            assertTrue(koin.get<PairingViewModel>().registerAnonymousUser())
            val me = koin.get<AccountManager>().deviceId.await()
            val group = koin.get<AccountManager>().getUser()!!.groupUUID.uuid
            val other = rest.createDevice("Pixel", "Child phone", Capabilities(emptyList(), emptySet())).uuid
            val code = (rest.createPairingCode(group, me.uuid) as Either.Right).value.code
            assertTrue(rest.redeemCode(code, other) is Either.Right)
            other to group
        }
        preferences.apply {
            setOnboarding(true)
            setLastChangelog(1052140407)
            trialLeft?.let { setTrialTime(it); setLeftMonitorScreenAtTime(SystemClock.elapsedRealtime()) }
        }
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        // The service the app starts and binds, as the system would bring it up.
        service = Robolectric.buildService(ParentService::class.java).create()
        // Nothing in the app stops its microphone; left running, it would record silence into the next tests' sound meter.
        // The group's session goes first, after the service: its negotiations (also with this phone itself) start the microphone.
        closing += {
            runBlocking { StreamScopeManager.closeSession(GroupId(group)) }
            koin.getScopeOrNull(GroupId(group).toString())?.get<AudioRecorder>()?.close()
        }
        closing += { service.destroy() }
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, ParentService::class.java), service.get().onBind(Intent(app, ParentService::class.java))
        )

        main.get().findViewById<View>(R.id.parent).performClick()
        var started: Intent? = null
        waitUntil("ParentActivity") {
            generateSequence { shadowOf(main.get()).nextStartedActivity }
                .firstOrNull { it.component?.className == ParentActivity::class.java.name }?.let { started = it }
            started != null
        }
        main.pause().stop()
        parent = Robolectric.buildActivity(ParentActivity::class.java, started).setup()
        closing += { parent.pause().stop().destroy() }
        subject = ParentActivityArgs.fromBundle(started!!.extras!!).subjects.single().uuid!!.uuid
        waitUntil("the card") { service.get().isSubjectMonitored(subject) }

        child = ChildPhone(childId, group)
        child.status(StatusSubtype.BATTERY, BatteryStatus(80, BatteryState.STATE_CHARGING))
        child.status(StatusSubtype.STATE, ActiveStatus(ActiveState.INACTIVE))
        waitUntil("the child's state on the card") { text(R.id.subject_status) == ActiveState.INACTIVE.name }
        waitUntil("the child's phone connected") { service.get().getSession()?.getSubject(subject)?.states?.connectionState?.value?.isConnected == true }
    }

    @Test
    fun theGroupsChildIsWatchedOnOneCard() {
        startMonitoring()
        assertTrue(view(R.id.card1).isShown)
        assertFalse(view(R.id.card2).isShown)
        // The monitoring time shows its seconds, in small text after the hours and minutes, and counts on.
        waitUntil("the monitoring time") {
            (view(R.id.time) as TextView).text.let { Regex("\\d\\d:\\d{4}").matches(it) && it is Spanned && it.getSpans(5, 7, RelativeSizeSpan::class.java).isNotEmpty() }
        }
        val time = text(R.id.time)
        waitUntil("the monitoring time to count on") { text(R.id.time) > time }

        // The avatar plays the asleep animation, then the awake one as the child wakes.
        val avatar = view(R.id.avatar_animation) as LottieAnimationView
        // Lottie keeps each raw animation it loaded under this key.
        fun shows(animation: Int) = avatar.isShown && avatar.composition.let { it != null && it === LottieCompositionCache.getInstance()["rawRes_day_$animation"] }
        waitUntil("the child asleep") { shows(R.raw.asleep) }
        child.status(StatusSubtype.STATE, ActiveStatus(ActiveState.ACTIVE))
        waitUntil("the child awake") { text(R.id.subject_status) == ActiveState.ACTIVE.name && shows(R.raw.awake_small) }
    }

    @Test
    fun theTorchButtonFollowsTheChildsTorch() {
        startMonitoring()
        val torch = view(R.id.torch) as Checkable
        child.status(StatusSubtype.TORCH, TorchStatus(70))
        waitUntil("the torch shown on") { torch.isChecked && view(R.id.torch_slider).isShown }
        child.status(StatusSubtype.TORCH, TorchStatus(0))
        waitUntil("the torch shown off") { !torch.isChecked && !view(R.id.torch_slider).isShown }
        // Showing the child's torch sends it no torch control back.
        assertTrue(child.read(ControlSubtype.TORCH).isEmpty())
    }

    @Test
    fun aChildsStatusRaisesTheMatchingAlertAndANormalOneDoesNot() {
        startMonitoring()
        waitUntil("the quiet notification") { subjectNotification()?.priority == Notification.PRIORITY_MIN }
        // A second child of the group is watched too; its start leaves this child's alerts in place.
        service.get().lifecycleScope.launch { service.get().startMonitoring(UUID.randomUUID(), UUID.randomUUID()) }
        settle()

        fun alert(what: String, channel: String, text: Int) = waitUntil(what) {
            subjectNotification()?.let {
                it.channelId == channel && it.extras.getCharSequence(Notification.EXTRA_TEXT).toString().endsWith(app.getString(text))
            } == true
        }
        child.status(StatusSubtype.STATE, ActiveStatus(ActiveState.ACTIVE))
        alert("the noise alert", "Noise", R.string.notification_title_awake_clone)
        child.status(StatusSubtype.STATE, ActiveStatus(ActiveState.INACTIVE))
        child.status(StatusSubtype.MOTION, MotionDetectionStatus(MotionState.MOTION))
        alert("the motion alert", "Noise", R.string.motion_detection_notification_title)
        child.status(StatusSubtype.MOTION, MotionDetectionStatus(MotionState.ON))
        child.status(StatusSubtype.BATTERY, BatteryStatus(5, BatteryState.STATE_CHARGING))
        alert("the low battery alert", "Low battery", R.string.notification_title_low_battery)
        child.status(StatusSubtype.BATTERY, BatteryStatus(80, BatteryState.STATE_UNPLUGGED))
        alert("the unplugged alert", "Not charging", R.string.notification_title_unplugged)

        // With the screen in the background the phone moves from Wi-Fi to mobile data and back.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(
            ActivityManager.RunningAppProcessInfo(app.packageName, 1, null).apply { importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED }))
        val network = shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks.filterIsInstance<MobileNetworkCallback>().single()
        fun report(transport: Int) = network.onCapabilitiesChanged(ShadowNetwork.newInstance(1),
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(transport) })
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val mobileData = 214 // the service's mobile data notification
        report(NetworkCapabilities.TRANSPORT_WIFI)
        report(NetworkCapabilities.TRANSPORT_CELLULAR)
        waitUntil("the mobile data alert") { notifications.getNotification(mobileData) != null }
        report(NetworkCapabilities.TRANSPORT_WIFI)
        waitUntil("the mobile data alert gone") { notifications.getNotification(mobileData) == null }
    }

    @Test
    fun torchCameraMuteAndVideoControlsReachTheChild() {
        startMonitoring()
        view(R.id.torch).performClick()
        waitUntil("the torch control") { child.read(ControlSubtype.TORCH).lastOrNull()?.endsWith("""{"value":50,"enable":true}""") == true }
        view(R.id.torch).performClick()
        waitUntil("the torch off") { child.read(ControlSubtype.TORCH).lastOrNull()?.contains(""""value":0""") == true }
        view(R.id.camera_switch).performClick()
        waitUntil("the camera control") { child.read(ControlSubtype.NEXT_CAMERA).isNotEmpty() }
        view(R.id.mute).performClick()
        waitUntil("the child muted") { service.get().isSubjectAwake(subject) }

        turnVideoOn()
        waitUntil("the screen in video state") { R.attr.state_video in parent.get().findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0).drawableState }
        assertTrue((view(R.id.video_control) as Checkable).isChecked)
        view(R.id.video_control).performClick()
        waitUntil("the picture gone") { !view(R.id.stream_frame).isShown }
    }

    @Test
    fun theParentZoomsTheChildsPicture() {
        startMonitoring()
        turnVideoOn()
        // What the child's camera captures reaches the card's renderer.
        val card = view(R.id.stream) as SurfaceViewRenderer
        waitUntil("the child's frames on the card") { Camera2Capturer.pushFrame(VideoFrame(JavaI420Buffer.allocate(64, 48), 0, 0)); card.framesReceived >= 3 }
        view(R.id.stream).performClick()
        waitUntil("the zoom controls") { view(R.id.zoom_in).isShown && view(R.id.zoom_out).isShown }

        repeat(2) { view(R.id.zoom_in).performClick() }
        assertEquals(listOf(2f, 2f), view(R.id.stream).let { listOf(it.scaleX, it.scaleY) })
        assertEquals("x2.0", text(R.id.zoom_text))
        // Zooming out stops at the whole picture.
        repeat(3) { view(R.id.zoom_out).performClick() }
        assertEquals(listOf(1f, 1f), view(R.id.stream).let { listOf(it.scaleX, it.scaleY) })
        assertEquals("x1.0", text(R.id.zoom_text))

        // Two fingers spreading apart on the picture zoom it in.
        val stream = view(R.id.stream)
        val start = SystemClock.uptimeMillis()
        fun touch(time: Long, action: Int, span: Float, fingers: Int = 2) = MotionEvent.obtain(start, start + time, action, fingers,
            Array(fingers) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } },
            Array(fingers) { MotionEvent.PointerCoords().apply { x = 400f + (it - 0.5f) * span; y = 300f; pressure = 1f; size = 1f } },
            0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0)
        stream.dispatchTouchEvent(touch(0, MotionEvent.ACTION_DOWN, 300f, fingers = 1))
        stream.dispatchTouchEvent(touch(10, MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 300f))
        (1..10).forEach { stream.dispatchTouchEvent(touch(10L + 10 * it, MotionEvent.ACTION_MOVE, 300f + 30 * it)) }
        assertTrue(stream.scaleX > 1f && stream.scaleX == stream.scaleY)
        assertEquals("x${stream.scaleX}", text(R.id.zoom_text))
    }

    @Test
    fun aScreenshotOfTheChildsPictureGoesToTheGallery() {
        startMonitoring()
        turnVideoOn()
        // The media store's storage, which Robolectric lacks, for the first image inserted.
        val image = object : ByteArrayOutputStream() { @Volatile var closed = false; override fun close() { closed = true } }
        shadowOf(app.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), image)

        view(R.id.screenshot).performClick()
        waitUntil("the screenshot written") { image.closed }
        val entry = shadowOf(app.contentResolver).insertStatements.single { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI }
        assertEquals("image/png", entry.contentValues.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        assertTrue(entry.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).endsWith(".png"))
        val frame = view(R.id.stream_frame)
        assertEquals(frame.width to frame.height, BitmapFactory.decodeByteArray(image.toByteArray(), 0, image.size()).let { it.width to it.height })
    }

    @Test
    fun theParentTalksBackToTheChild() {
        startMonitoring()
        // The parent listens to the child from the start; the child phone hears the parent only while the parent talks.
        val fromParent = AtomicReference<AudioTrack?>()
        child.webRtc.setTrackListener(object : ConnectionListener {
            override fun onAudioTrack(uuid: UUID, audioTrack: AudioTrack?) = fromParent.set(audioTrack)
            override fun onStateChanged(uuid: UUID, connectionStates: ConnectionStates) = Unit
            override fun onVideoTrack(uuid: UUID, videoTrack: VideoTrack?) = Unit
        })
        fun parentHears() = service.get().getSession()?.getSubject(subject)?.states?.audioTrack?.value != null
        waitUntil("the child heard") { parentHears() }
        // What the child's microphone records reaches the parent's track of the child.
        val heard = AtomicInteger()
        service.get().getSession()!!.getSubject(subject)!!.states.audioTrack.value!!.addSink { _, _, _, _, frames, _ -> heard.addAndGet(frames) }
        waitUntil("the child's sound") { JavaAudioDeviceModule.pushSamples(ByteArray(9600)); heard.get() >= 4800 }

        view(R.id.talk).performClick()
        waitUntil("the parent talking") { service.get().isSubjectTalking(subject) && view(R.id.talk_animation).isShown }
        waitUntil("the parent heard by the child") { fromParent.get() != null }
        view(R.id.talk).performClick()
        waitUntil("the parent quiet") { !service.get().isSubjectTalking(subject) && !view(R.id.talk_animation).isShown }
        waitUntil("the parent no longer heard, still hearing the child") { fromParent.get() == null && parentHears() }
    }

    @Test
    fun leavingTheScreenShrinksItToAPictureInPictureOfTheChild() {
        startMonitoring()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        // The first time the screen is left it is for the battery optimization request the service opened.
        parent.userLeaving()
        assertFalse(parent.get().isInPictureInPictureMode)
        parent.userLeaving()
        assertTrue(parent.get().isInPictureInPictureMode)

        // The system then tells the screen, whose card keeps only the picture.
        parent.get().onPictureInPictureModeChanged(true, parent.get().resources.configuration)
        settle()
        assertFalse(view(R.id.talk).isShown || view(R.id.video_control).isShown)
        assertTrue(view(R.id.card1).isShown)
    }

    @Test
    fun perChildSettingsAreSentToTheChild() {
        startMonitoring()
        view(R.id.subject_status).performClick()
        waitUntil("the settings") { parent.get().findViewById<View>(R.id.sw_motion_detection)?.isShown == true }

        val motion = view(R.id.sw_motion_detection) as CompoundButton
        motion.performClick()
        waitUntil("motion detection switched") { child.read(ControlSubtype.MOTION_DETECTION_SETTINGS).lastOrNull()?.contains("${motion.isChecked}") == true }
        val noise = view(R.id.sw_noise) as CompoundButton
        noise.performClick()
        waitUntil("noise alerts switched") { child.read(ControlSubtype.NOTIFICATIONS_SETTINGS).lastOrNull()?.contains(""""childAwake":${noise.isChecked}""") == true }

        // Back from the settings returns to the card; back from the card then asks to end monitoring.
        parent.get().onBackPressed()
        waitUntil("the card again") { parent.get().findViewById<View>(R.id.subject_status)?.isShown == true }
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
        parent.get().onBackPressed()
        waitUntil("the end monitoring question") { ShadowDialog.getLatestDialog()?.isShowing == true }
    }

    @Test
    fun aStatusPushStartsTheParentServiceWhenItIsNotRunning() {
        startMonitoring()
        parent.pause().stop()
        service.destroy()
        while (shadowOf(app).nextStartedService != null) Unit

        // The child phone reports noise to the backend, which pushes it to the subscribed parent.
        assertTrue(runBlocking { rest.setDeviceStatus(StatusType.NOISE_LEVEL_EXCEEDED, subject) } is Either.Right)
        val push = HostedApp.startHosts(app).server.pushes.last()
        Robolectric.buildService(MonitoringFirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(push.value))

        assertEquals(ParentService::class.java.name, shadowOf(app).nextStartedService?.component?.className)
    }

    @Test
    fun endingMonitoringStopsTheChildsSessionAndLeavesTheScreen() {
        startMonitoring()
        parent.get().onBackPressed()
        waitUntil("the end monitoring question") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_positive).performClick()

        waitUntil("the screen to close") { parent.get().isFinishing }
        waitUntil("monitoring to end") { !service.get().isSubjectMonitored(subject) }
    }

    @Test
    fun theTrialCountdownReachingZeroEndsMonitoringAndOffersThePurchase() {
        startMonitoring(trialLeft = 30.seconds)
        waitUntil("the countdown") { text(R.id.remaining_time) == "00:00:00" && parent.get().isFinishing }
        assertEquals(ParentService::class.java.name, shadowOf(app).nextStoppedService?.component?.className)
        assertEquals(Duration.ZERO, runBlocking { preferences.getTrialTime() })

        // Back on the start screen, the purchase is offered instead.
        main.start().resume()
        waitUntil("the purchase screen") { main.get().findNavController(R.id.nav_host).currentDestination?.id == R.id.account }
    }

    @Test
    fun aLostChildConnectionBeepsUntilItIsBack() {
        startMonitoring()
        settle()
        val beep = service.get().disconnectedMediaPlayer

        // The child phone drops off the network: its goodbye reaches nobody, the parent only loses the peer.
        child.messenger.close()
        child.webRtc.close()
        waitUntil("the beep") { beep.isPlaying }
        child.messenger = child.connect()
        child.webRtc = child.join()
        // Until the child answers, the parent reconnects 5 s after each try (its planned connection check).
        waitUntil("the beep to stop", seconds = 45) { !beep.isPlaying }
    }
}
