/*
 * Runs the parent side of monitoring: it keeps per-subject state for each watched child device,
 * follows each connection's status streams, and turns them into playback volume changes and alert
 * notifications. startSubject stores the Subject and calls startMonitoring, which registers the
 * network callback and stamps a start time. onStatusEvent then attaches flow jobs and LiveData
 * observers whose updates feed checkMute and the notification path, where createNotification picks
 * one alert by a fixed priority. stopMonitoring clears one subject's entries from most of the
 * maps, while onDestroy clears the disconnect bookkeeping and records session length in the rating
 * preferences.
 */
package cz.talsator.clones.services

import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import cz.talsator.annie2.webrtc2.AudioVideoMediaManager
import cz.talsator.annie2.messaging.model.ActiveState
import cz.talsator.annie2.messaging.model.BatteryState
import cz.talsator.annie2.messaging.model.MotionState
import cz.talsator.annie2.cache.Annie2RestApi
import cz.talsator.annie2.rest.annie2.model.StatusType
import cz.talsator.annie2.rest.annie2.model.Subject
import cz.talsator.annie2.types.SubjectId
import cz.talsator.annie2.childmaster.statushandlers.WebRtcConnection
import com.github.mikephil.charting.data.BarData
import cz.talsator.annie2.service.GroupService
import cz.talsator.clones.support.connectivityManager
import cz.talsator.clones.support.loadSubjectBitmap
import cz.talsator.clones.helpers.AppPreferences
import cz.talsator.clones.helpers.FirebaseStatus
import cz.talsator.clones.helpers.MobileNetworkCallback
import cz.talsator.clones.helpers.NotificationResources
import cz.talsator.clones.helpers.RemoteConfigRepository
import cz.talsator.clones.ui.parent.ParentActivity
import cz.talsator.clones.ui.skins.SkinViewModel
import cz.talsator.nancybabymonitor.R
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import org.webrtc.RtpTransceiver
import timber.log.Timber
import java.util.UUID
import kotlin.reflect.jvm.isAccessible
import kotlin.time.ExperimentalTime
import kotlin.time.TimeMark
import kotlin.time.TimeSource
import kotlin.time.seconds

@OptIn(ExperimentalTime::class)
class ParentService : GroupService(NotificationResources.INSTANCE.summaryPluralRes) {

    /**
     * Keys shared by the channel setup, the mobile data warning and onStartCommand, so a change
     * here must match in each place.
     */
    private companion object {
        /**
         * Serves both as the id of the notification channel group and as the group value of the
         * four alert channels.
         */
        private const val channelGroupId = "Parent channel group"
        /**
         * Notification id cancelled on close and when the mobile data warning is dismissed.
         */
        internal const val MOBILEDATA_NOTIFICATION_ID = 214
        /**
         * Intent action that onStartCommand handles by cancelling only the mobile data warning. It
         * does not stop the service.
         */
        private const val ACTION_CLOSE = "CLOSE"
        /**
         * Intent action sent by the "don't show again" button of the mobile data warning.
         */
        private const val ACTION_DONT_SHOW_AGAIN = "action_dont_show_again"
    }

    /**
     * Set from outside this class. createNotification catches the uninitialized access, and the
     * summary path checks isInitialized, so reading it before assignment does not crash either
     * path.
     */
    lateinit var deepLink: PendingIntent
    private val serviceTag = "parentService"
    /**
     * Created lazily once and reused, including as the base Intent of the mobile data warning's
     * PendingIntent.
     */
    override val serviceIntent: Intent by lazy { Intent(this, ParentService::class.java) }

    override val launchIntent: Intent by lazy { Intent(this, ParentActivity::class.java) }

    internal val monitorController: AudioVideoMediaManager by inject()

    /**
     * Subjects that are being monitored, by id.
     */
    private val subjects = mutableMapOf<SubjectId, Subject>()

    /**
     * Writable backing field; callers outside the service observe only the read-only
     * monitoringState view.
     */
    internal val monitoringLive = MutableLiveData<Boolean>()
    val monitoringState: LiveData<Boolean> = monitoringLive

    /**
     * Both values are Deferred, so every use awaits them inside a coroutine before calling into
     * the session or the preferences.
     */
    private val subjectSession: Deferred<Annie2RestApi> by inject(named<Annie2RestApi>())
    internal val ratingStore: Deferred<AppPreferences> by inject(named<AppPreferences>())
    private val ratingConfig by inject<RemoteConfigRepository>()
    private val themeRepository: SkinViewModel by inject()

    /**
     * Holds the time each subject's monitoring first started. startMonitoring sets it only when
     * absent, so a repeated start keeps the earlier mark until stopMonitoring removes the entry.
     */
    private val subjectTimeouts = mutableMapOf<SubjectId, TimeMark>()

    /**
     * Subjects whose audio is muted.
     */
    private val awakeSubjects = mutableSetOf<SubjectId>()

    /**
     * Filled after startTalking's audio trigger returns and emptied by stopTalking, and it is read
     * by isSubjectTalking.
     */
    private val talkingSubjects = mutableSetOf<SubjectId>()

    /**
     * Marked when the service object is built, so in onDestroy its elapsed time is the whole
     * service lifetime used for the long-session check.
     */
    internal val monitoringTimeout = TimeSource.Monotonic.markNow()

    /**
     * Lazy, so it is created on first use; the sendVolume, launchSubjectUpdate, withChartData and
     * close calls all go through this single instance.
     */
    internal val parentMonitor by lazy {
        SubjectVolumeManager(this)
    }
    /**
     * Lazy so that registerNetworkCallback and unregisterNetworkCallback pass the very same
     * object, which the connectivity manager requires to match a registration. The first lambda
     * launches checkConnectionMonitor on lifecycleScope; the second cancels the mobile data
     * warning.
     */
    private val networkCallback by lazy {
        MobileNetworkCallback(
            { lifecycleScope.launch { checkConnectionMonitor() } },
            { getNotificationManager().cancel(MOBILEDATA_NOTIFICATION_ID) }
        )
    }

    // Sets the volume of each offered subject from its mute and awake state
    internal val checkMute = lifecycleScope.actor<SubjectId>(
        context = CoroutineName(name =  "mute"),
        capacity = Channel.UNLIMITED
    ) {
        // Unlimited capacity means offer never fails for lack of room, and the single consumer
        // applies requests one at a time in arrival order.
        consumeEach { id ->
            try {
                // The subject is re-read from the session on each request, so the volume reflects
                // the current state rather than the state at the time of the offer.
                val subject = getSession()
                    ?.getSubject(id.uuid)

                // Membership in awakeSubjects is what silences the track here. For example, an
                // ACTIVE subject that is not in the set gets volume 1.0, but the same subject
                // after markSubjectAwake gets 0.0.
                val isMuted = awakeSubjects.contains(id)
                val isAwake = subject?.states?.activeState?.value == ActiveState.ACTIVE

                if (subject != null) {
                    try {
                        // A missing audio track is skipped silently. An IllegalStateException
                        // thrown by setVolume is logged so the actor keeps consuming later
                        // requests.
                        subject.states?.audioTrack?.value?.let { audioTrack ->
                            val volume = if (isAwake && !isMuted) 1.0 else 0.0
                            Timber.d("Mute volume: $volume (mute: $isMuted, awake: $isAwake)")
                            audioTrack.setVolume(volume)
                        }
                    } catch (exception: IllegalStateException) {
                        Timber.e(exception)
                    }
                }
            } catch (exception: NullPointerException) {
                Timber.e(exception)
            }
        }
    }

    /**
     * One flow job per subject for each stream (connection, active, battery, motion). They are
     * created in onStatusEvent and removed and cancelled together in unobserveSubject.
     */
    private val subjectJob = mutableMapOf<SubjectId, Job>()
    private val activeJob = mutableMapOf<SubjectId, Job>()
    private val batteryJob = mutableMapOf<SubjectId, Job>()
    private val motionJob = mutableMapOf<SubjectId, Job>()

    /**
     * Built only on first access, with alarm usage and a fresh audio session. It loops, so once
     * started it sounds until stopped.
     */
    internal val disconnectedMediaPlayer by lazy {
        val audioAttributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
            .setUsage(AudioAttributes.USAGE_ALARM)
            .build()
        val audioManager = ContextCompat.getSystemService(this@ParentService, AudioManager::class.java)
        MediaPlayer.create(this@ParentService, R.raw.alert_beep,
            audioAttributes, audioManager!!.generateAudioSessionId()).apply {
            isLooping = true
        }
    }

    /**
     * Per-subject counter that createNotification increases each time a subject is seen connected
     * right after a call that recorded it as disconnected.
     */
    private val disconnectTimers = mutableMapOf<SubjectId, ULong>()
    /**
     * The disconnected flag from the latest createNotification call for each subject, read back on
     * the next call.
     */
    private val subjectNotified = mutableMapOf<SubjectId, Boolean>()
    /**
     * Set from pushes. A true value makes createNotification treat the subject as disconnected
     * even while its connection reports connected.
     */
    private val endedByChild = mutableMapOf<SubjectId, Boolean>()

    fun onPushReceived(push: FirebaseStatus) {
        Timber.d("onPushReceived $push")
        // Any other status type from the same subject stores false, so a later push clears an
        // earlier "ended by child" mark.
        endedByChild[push.fromSubject] =
            push.statusType == StatusType.MONITORING_ENDED_BY_CHILD_DEVICE
    }

    suspend fun setNoiseThreshold(subjectId: UUID, threshold: Byte) {
        parentMonitor.sendVolume(subjectId, threshold)
    }

    /**
     * The order is: subject update first, then the base class start, then the network callback,
     * then the start mark. The push token is awaited last, so a failure there happens only after
     * monitoring is already set up.
     */
    override suspend fun startMonitoring(subjectId: UUID, remoteDeviceId: UUID) {
        Timber.d("Start monitoring ${SubjectId(subjectId)}")
        parentMonitor.launchSubjectUpdate(subjectId)
        super.startMonitoring(subjectId, remoteDeviceId)
        registerNetworkCallback()
        // Only the first start is recorded, so a restart keeps the original time.
        if(subjectTimeouts[SubjectId(subjectId)] == null) {
            subjectTimeouts[SubjectId(subjectId)] = TimeSource.Monotonic.markNow()
        }
        subjectSession.await().renameDevice(subjectId, Firebase.messaging.token.await())
        Timber.d("Monitoring ${SubjectId(subjectId)} started")
    }

    /**
     * The shared network callback is unregistered first. If it was never registered, the
     * IllegalArgumentException is caught inside unregisterNetworkCallback.
     */
    override suspend fun stopMonitoring(subjectId: UUID, remoteDeviceId: UUID) {
        unregisterNetworkCallback()
        super.stopMonitoring(subjectId, remoteDeviceId)
        try {
            // A missing session gives null and skips unobserving. A NullPointerException thrown
            // during lookup is logged so the per-subject cleanup below still runs.
            val subject = getSession()?.getSubject(subjectId)
            if(subject != null) {
                unobserveSubject(subject)
            }
        } catch(e: NullPointerException) {
            Timber.e(e)
        }
        // Drops this subject's entries from the disconnect, push, subject and timeout maps, so a
        // later start begins with a zero disconnect count and a fresh start mark.
        disconnectTimers.remove(SubjectId(subjectId))
        subjectNotified.remove(SubjectId(subjectId))
        endedByChild.remove(SubjectId(subjectId))
        subjects.remove(SubjectId(subjectId))
        subjectTimeouts.remove(SubjectId(subjectId))
        subjectSession.await().resendVerification(subjectId)
    }

    private fun unregisterNetworkCallback() {
        try {
            // Throws IllegalArgumentException when the callback is not registered, for example
            // when stopMonitoring runs twice. That case is only logged.
            connectivityManager
                ?.unregisterNetworkCallback(networkCallback)
        } catch (e: IllegalArgumentException) {
            Timber.e(e)
        }
    }

    /**
     * subjectJob, activeJob, batteryJob and motionJob hold one job per subject. Only this subject's
     * jobs are cancelled here.
     */
    private fun unobserveSubject(subject: WebRtcConnection) {
        val id = SubjectId(subject.subjectId)
        with(subject.states) {
            // LiveData observers are removed by owner, which removes every observer this service
            // attached to each of these three streams.
            audioTrack.removeObservers(this@ParentService)
            subjectJob.remove(id)?.cancel()
            activeJob.remove(id)?.cancel()
            batteryJob.remove(id)?.cancel()
            motionJob.remove(id)?.cancel()
            audioLevel.removeObservers(this@ParentService)
            audioThreshold.removeObservers(this@ParentService)
        }
    }

    override fun createNotificationChannel() {
        // Channels exist only from API 26. On older versions nothing is created, and the channel
        // ids set on builders are ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getNotificationManager().also { manager ->
                manager.createNotificationChannel(
                    NotificationChannel(
                        "Core 2 default notification channel",
                        getString(R.string.notification_channel_default),
                        NotificationManager.IMPORTANCE_LOW
                    )
                )

                // The four alert channels share channelGroupId. Their ids are the literal strings
                // that createNotification passes to setChannelId, so they must match exactly.
                with(manager) {
                    createNotificationChannelGroup(
                        NotificationChannelGroup(
                            channelGroupId,
                            getString(R.string.notification_channel_group_parent)
                        )
                    )

                    createNotificationChannel(
                        NotificationChannel(
                            "Not charging",
                            getString(R.string.notification_channel_unplugged),
                            NotificationManager.IMPORTANCE_DEFAULT
                        ).apply {
                            group = channelGroupId
                        }
                    )
                    createNotificationChannel(
                        NotificationChannel(
                            "Low battery",
                            getString(R.string.notification_channel_low_battery),
                            NotificationManager.IMPORTANCE_HIGH
                        ).apply {
                            group = channelGroupId
                        }
                    )
                    createNotificationChannel(
                        NotificationChannel(
                            "Noise",
                            getString(R.string.notification_channel_awake),
                            NotificationManager.IMPORTANCE_HIGH
                        ).apply {
                            group = channelGroupId
                        }
                    )
                    createNotificationChannel(
                        NotificationChannel(
                            "Disconnect",
                            getString(R.string.notification_channel_disconnected),
                            NotificationManager.IMPORTANCE_HIGH
                        ).apply {
                            group = channelGroupId
                        }
                    )
                }

                // Channel for mobile data warning
                manager.createNotificationChannel(
                    NotificationChannel(
                        "Mobile data monitoring",
                        getString(R.string.notification_mobiledata_parent),
                        NotificationManager.IMPORTANCE_LOW
                    )
                )
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Blocks the main thread until the saved skin is loaded, so the theme is applied before
        // anything uses it. When the skin has no style, AppTheme is used.
        runBlocking {
            theme.applyStyle(themeRepository.loadSelectedSkin().style ?: R.style.AppTheme, true)
        }
        // Runs without blocking: it refreshes the push token and records the start time as
        // elapsedRealtime. Any failure, including in the token fetch, is only logged.
        lifecycleScope.launch {
            try {
                subjectSession.await().updatePushToken(Firebase.messaging.token.await())
                ratingStore.await().run {
                    setStartMonitoringTime(
                        SystemClock.elapsedRealtime()
                    )
                    setBackgroundMonitorFinished(false)
                }
            } catch (t: Throwable) {
                Timber.e(t)
            }
        }
    }

    override fun onDestroy() {
        monitorController.releaseAudio(Unit, true)

        // ATOMIC start lets the block begin even if lifecycleScope is already cancelled, and
        // NonCancellable lets its suspending calls finish while the service is being torn down.
        lifecycleScope.launch(NonCancellable, CoroutineStart.ATOMIC) {
            try {
                ratingConfig.getRatingConfiguration2().also {
                    // For example, with durationOfMonitorings of 600, a service alive for 10
                    // minutes or longer adds one long session. A config failure skips the count,
                    // but the finish flags below are still written.
                    if(monitoringTimeout.elapsedNow() >= it.durationOfMonitorings.seconds) {
                        ratingStore.await().incrementLongSessions()
                    }
                }
            }  catch (t: Throwable) {
                Timber.e(t)
            }
            ratingStore.await().run {
                setStartMonitoringTime(null)
                setBackgroundMonitorFinished(true)
            }
        }
        // Reads the lazy delegate by reflection so that the player is stopped and released only if
        // it was ever created. Touching disconnectedMediaPlayer directly would build a new one
        // just to release it.
        if ((this::disconnectedMediaPlayer.apply { isAccessible = true }.getDelegate() as Lazy<*>).isInitialized()) {
            disconnectedMediaPlayer.stop()
            disconnectedMediaPlayer.release()
        }
        parentMonitor.close()
        disconnectTimers.clear()
        subjectNotified.clear()
        endedByChild.clear()
        super.onDestroy()
    }

    /**
     * Every path returns START_STICKY. A restart with a null intent reaches the "Unknown action"
     * log.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        Timber.d("onStartCommand")
        intent?.action?.let {
            when(it) {
                ACTION_CLOSE -> {
                    Timber.d("End monitoring")
                    getNotificationManager().cancel(MOBILEDATA_NOTIFICATION_ID)
                    return START_STICKY
                }
                ACTION_DONT_SHOW_AGAIN -> {
                    // The preference is written before the warning is cancelled, and both happen
                    // in a coroutine, so the method returns before either is done.
                    lifecycleScope.launch {
                        ratingStore.await().setMobileDataAlert(false)
                        getNotificationManager().cancel(MOBILEDATA_NOTIFICATION_ID)
                    }
                    return START_STICKY
                }
                else -> Unit
            }
        }
        Timber.w("Unknown action ${intent?.action}")
        return START_STICKY
    }

    /**
     * A subject without a uuid counts as not monitored.
     */
    fun isMonitored(subject: Subject): Boolean =
        subject.uuid?.let { isSubjectMonitored(it.uuid) } ?: false

    fun isSubjectMonitored(subjectId: UUID): Boolean = subjects.containsKey(SubjectId(subjectId))
    fun isSubjectAwake(subject: UUID): Boolean = awakeSubjects.contains(SubjectId(subject))
    fun isSubjectTalking(subject: UUID): Boolean = talkingSubjects.contains(SubjectId(subject))

    /**
     * Each change to awakeSubjects is followed by a request to checkMute, so the playback volume
     * is recalculated right away.
     */
    fun markSubjectAwake(subject: UUID) {
        awakeSubjects.add(SubjectId(subject))
        checkMute.offer(SubjectId(subject))
    }

    fun getSubjectTimeout(subjectId: UUID): TimeMark? {
        return subjectTimeouts[SubjectId(subjectId)]
    }

    fun removeAwakeSubject(subject: UUID) {
        awakeSubjects.remove(SubjectId(subject))
        checkMute.offer(SubjectId(subject))
    }

    /**
     * The subject is marked as talking even when there is no session and the audio trigger was
     * skipped.
     */
    suspend fun startTalking(subject: UUID) {
        getSession()?.triggerAudio(
            on = true,
            subjectId = subject,
            direction = RtpTransceiver.RtpTransceiverDirection.SEND_ONLY
        )
        talkingSubjects.add(SubjectId(subject))
    }

    suspend fun stopTalking(subject: UUID) {
        getSession()?.triggerAudio(
            on = false,
            subjectId = subject,
            direction = RtpTransceiver.RtpTransceiverDirection.SEND_ONLY
        )
        talkingSubjects.remove(SubjectId(subject))
    }

    /**
     * Throws if the subject has no uuid. It is stored before startMonitoring so isSubjectMonitored
     * and the notification name are available during the start.
     */
    suspend fun startSubject(subject: Subject, remoteDeviceId: UUID) {
        subjects[subject.uuid!!] = subject
        startMonitoring(subject.uuid!!.uuid, remoteDeviceId)
    }

    suspend fun runOnSubjectSession(subjectId: UUID, action: (BarData) -> Unit) {
        parentMonitor.withChartData(subjectId, action)
    }

    /**
     * Chooses at most one alert in a fixed order: disconnect, then awake, then motion, then low
     * battery, then unplugged. If none applies, the base notification drops to minimum priority.
     */
    override suspend fun createNotification(subject: WebRtcConnection): NotificationCompat.Builder {
        return super.createNotification(subject).also { builder ->
            try {
                builder.setContentIntent(deepLink)
            } catch (e: UninitializedPropertyAccessException) {
                Timber.e(e)
            }
            val notificationSettings =
                subject.states.notificationsSettings.value
            val monitor = subjects[SubjectId(subject.subjectId)]
            val subjectName = ((monitor?.name
                ?.takeIf { it.isNotEmpty() }) ?: getString(R.string.baby_clone))
            // After the negation on the next line, the subject counts as disconnected when its
            // connection is down or the child ended monitoring. For example, connected with
            // endedByChild true gives true && false = false, which negates to disconnected.
            var isSubjectDisconnected = subject.states.connectionState.value.isConnected &&
                    endedByChild[SubjectId(subject.subjectId)] != true
            isSubjectDisconnected = !isSubjectDisconnected
            // When no notification settings exist, every configurable alert is treated as enabled.
            // Motion has no setting and always qualifies.
            val isDisconnectEnabled =
                notificationSettings?.childDisconnect ?:
                true
            Timber.d("isSubjectDisconnected = $isSubjectDisconnected")
            val isSubjectAwake = subject.states.activeState.value == ActiveState.ACTIVE
            val isAwakeEnabled =
                notificationSettings?.childAwake ?:
                true
            val batteryOverAlert =
                resources.getInteger(R.integer.battery_level_critical)
            // Strictly below the critical level. For example, if the resource holds 15, a level of
            // 14 is low and 15 is not.
            val isBatteryLow =
                subject.states.batteryStatus.value.level < batteryOverAlert
            val isLowBatteryEnabled =
                notificationSettings?.batteryLowLevel ?:
                true
            val isUnplugged =
                subject.states.batteryStatus.value.state == BatteryState.STATE_UNPLUGGED
            val isChargingEnabled =
                notificationSettings?.batteryCharging ?:
                true

            val isMotion = subject.states.motionStatus.value.state == MotionState.MOTION
            // A subject seen connected after a call that had recorded it as disconnected bumps its
            // counter. merge starts a missing counter at 1.
            if(!isSubjectDisconnected && subjectNotified[SubjectId(subject.subjectId)] == true) {
                disconnectTimers.merge(SubjectId(subject.subjectId), 1uL, ULong::plus)
                Timber.d("Initial disconnect is over (${disconnectTimers[SubjectId(subject.subjectId)]})")
            }
            var result = false
            // The disconnect alert appears only once the counter exceeds 2, so after at least
            // three such connected-after-disconnected calls. Before that, a disconnected subject
            // falls through to the other checks.
            if(isSubjectDisconnected && isDisconnectEnabled &&
                (disconnectTimers[SubjectId(subject.subjectId)] ?: 0uL) > 2u) {
                builder.setChannelId("Disconnect")
                subjectName
                    .plus(" ")
                    .plus(getString(R.string.notification_title_disconnected))
                    .apply {
                        Timber.i("Notification: $this")
                        builder.setContentText(this)
                        builder.priority = NotificationCompat.PRIORITY_MAX
                        result = true
                    }
            } else if ((isSubjectAwake) && isAwakeEnabled) {
                subjectName
                    .plus(" ")
                    .plus(getString(R.string.notification_title_awake_clone))
                    .apply {
                        Timber.i("Notification: $this")
                        builder.setContentText(this)
                        builder.setChannelId("Noise")
                        builder.priority = NotificationCompat.PRIORITY_MAX
                        result = true
                    }
            } else if (isMotion) {
                subjectName
                    .plus(" ")
                    .plus(getString(R.string.motion_detection_notification_title))
                    .apply {
                        Timber.i("Notification: $this")
                        builder.setContentText(this)
                        builder.setChannelId("Noise")
                        builder.priority = NotificationCompat.PRIORITY_MAX
                        result = true
                    }
            } else if (isBatteryLow && isLowBatteryEnabled) {
                builder.setChannelId("Low battery")
                subjectName
                    .plus(" ")
                    .plus(getString(R.string.notification_title_low_battery))
                    .apply {
                        Timber.i("Notification: $this")
                        builder.setContentText(this)
                        builder.priority = NotificationCompat.PRIORITY_MAX
                        result = true
                    }
            } else if (isUnplugged && isChargingEnabled) {
                builder.setChannelId("Not charging")
                subjectName
                    .plus(" ")
                    .plus(getString(R.string.notification_title_unplugged))
                    .apply {
                        Timber.i("Notification: $this")
                        builder.setContentText(this)
                        result = true
                    }
            } else {
                builder.priority = NotificationCompat.PRIORITY_MIN
            }

            if (result) {
                // The bitmap is null when the subject is not in the subjects map, and then no
                // large icon is shown.
                val bitmap = monitor?.let { loadSubjectBitmap(it) }
                builder.setContentTitle(subjectName)
                builder.setLargeIcon(bitmap)
            }
            // Stored after the checks above, so the next call compares against this call's state.
            subjectNotified[SubjectId(subject.subjectId)] = isSubjectDisconnected
            // Builds the notification just to log it; the builder is returned unchanged for the
            // caller to post.
            Timber.d(builder.build().toString())
        }
    }

    override fun getLogTag(): String {
        return serviceTag
    }

    override fun onStatusEvent(subject: WebRtcConnection) {
        // Detaching first means a repeated status event replaces the old observers and jobs
        // instead of adding duplicates.
        unobserveSubject(subject)
        val id = SubjectId(subject.subjectId)
        subject.states.also {
            it.audioTrack.observe(this@ParentService, ParentAudioTrackObserver(this, subject))

            subjectJob[id]?.cancel()
            // drop(1) skips the value already present at collection start, so only real changes
            // reach connectionLostBeep. The half-second debounce passes only the last value of a
            // quick flip, such as connected, lost, connected within 0.5 s.
            subjectJob[id] = it.connectionState.map { state -> state.isConnected }.drop(1).debounce(0.5.seconds)
                .onEach { connected -> connectionLostBeep(subject, connected) }
                .launchIn(lifecycleScope)
            activeJob[id]?.cancel()
            activeJob[id] = it.activeState.onEach { offerSubjectToMute(subject) }
                .launchIn(lifecycleScope)
            batteryJob[id]?.cancel()
            batteryJob[id] = it.batteryStatus.onEach { monitorSubject(subject) }
                .launchIn(lifecycleScope)
            // Motion has its own alert, so a motion status refreshes the notification too.
            motionJob[id]?.cancel()
            motionJob[id] = it.motionStatus.onEach { monitorSubject(subject) }
                .launchIn(lifecycleScope)

            it.audioLevel.observe(this@ParentService, ParentAudioLevelObserver(this, subject))
            it.audioThreshold.observe(this@ParentService, ParentVolumeLauncher(this, subject))
        }
    }

    internal fun isAppInForeground(): Boolean {
        // Only the first entry of runningAppProcesses is checked. It must be this package and have
        // foreground importance.
        with(getSystemService(ACTIVITY_SERVICE) as ActivityManager) {
            val processes = runningAppProcesses
            val isOwnProcess = processes[0].processName
                .equals(packageName, ignoreCase = true)
            val isForeground = processes[0].importance ==
                    ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            return isOwnProcess && isForeground
        }
    }


    /**
     * Builds the mobile data warning notification.
     */
    internal fun buildMobileDataNotification(): NotificationCompat.Builder {
        val builder = super.createNotificationBuilder()
        builder.setContentTitle(getString(R.string.warning_title))
        builder.setContentText(getString(R.string.notification_mobiledata_parent))
        // Ongoing, so the warning cannot be swiped away; it is cleared by the "don't show again"
        // action, by ACTION_CLOSE or by the network callback.
        builder.setOngoing(true)
        builder.addAction(
            android.R.drawable.ic_menu_close_clear_cancel,
            getString(R.string.dont_show_again),
            PendingIntent.getService(
                this,
                46,
                serviceIntent.also {
                    it.action = ACTION_DONT_SHOW_AGAIN
                },
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        return builder
    }

    private fun registerNetworkCallback() {
        val mgr = connectivityManager
        // Another subject's start has registered it already; the system refuses a second one.
        try {
            // A null connectivity manager skips registration with no error.
            mgr?.registerDefaultNetworkCallback(networkCallback)
        } catch (e: IllegalArgumentException) {
            Timber.d(e)
        }
    }

    override fun createSummaryNotification2(pluralRes: Int): NotificationCompat.Builder {
        // The summary always uses the summary plural, the same value passed to
        // the superclass constructor. The deep link is added only once it has been set.
        return super.createSummaryNotification2(NotificationResources.INSTANCE.summaryPluralRes).also {
            if (::deepLink.isInitialized) {
                it.setContentIntent(deepLink)
            }
        }
    }
}
