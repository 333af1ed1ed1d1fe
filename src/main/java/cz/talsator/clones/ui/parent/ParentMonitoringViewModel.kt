package cz.talsator.clones.ui.parent

import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.provider.MediaStore
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.net.Uri
import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import cz.talsator.annie2.coroutines.AppDispatchers
import cz.talsator.annie2.data.AccountManager
import cz.talsator.annie2.childmaster.statushandlers.ConnectionStateHolder
import cz.talsator.annie2.childmaster.statushandlers.WebRtcConnection
import cz.talsator.annie2.masterunit.SubjectManager
import cz.talsator.annie2.cache.Annie2RestApi
import cz.talsator.annie2.messaging.model.ActiveState
import cz.talsator.annie2.messaging.model.NotificationsControlData
import cz.talsator.annie2.messaging.model.NotificationsStatusData
import cz.talsator.annie2.rest.annie2.model.Capabilities
import cz.talsator.annie2.rest.annie2.model.DeviceResponse
import cz.talsator.annie2.rest.annie2.model.Subject
import cz.talsator.clones.helpers.AnalyticsTracker
import cz.talsator.clones.helpers.AppPreferences
import cz.talsator.clones.services.ParentService
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.TimeMark
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.github.mikephil.charting.charts.BarChart
import timber.log.Timber
import org.joda.time.Period
import org.joda.time.PeriodType
import java.util.UUID
import org.webrtc.RtpTransceiver

/**
 * Between the contract and the concrete model: writes a screenshot into the media store.
 */
abstract class ScreenshotProcessor : ParentViewModel() {

    // Adds a PNG entry to the media store and writes the bitmap into it; null when the store
    // refuses the row. The current time goes into the name, so each save gets a new file.
    protected fun Bitmap.saveToGallery(context: Context): Uri? {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "nancyNoscreenshot" + System.currentTimeMillis() + ".png")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
        }
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        if (uri != null) context.contentResolver.openOutputStream(uri)?.use { compress(Bitmap.CompressFormat.PNG, 50, it) }
        return uri
    }
}

/**
 * Per-subject screen state for one monitored subject. Every call that uses subject.uuid!! throws
 * if the subject has no uuid.
 */
@OptIn(ExperimentalTime::class, ObsoleteCoroutinesApi::class)
class ParentMonitoringViewModel(
    val subject: Subject,
    internal var uuid: UUID,
    val application: Application,
    private val preferencesDeferred: Deferred<AppPreferences>,
    val dataStore: AccountManager,
    internal val eventRepositoryDeferred: Deferred<Annie2RestApi>,
    internal val webRtc: Gson
) : ScreenshotProcessor() {
    val refresh = MediatorLiveData<Unit>()
    override val snapshotEvents: LiveData<Unit> = refresh
    private val enabledStateData = MutableLiveData<Boolean>()
    override val enabledState: LiveData<Boolean> = enabledStateData
    private var active = true
    /**
     * Lazy: nothing runs until the first await. Later awaits share that one result, and a failure
     * is rethrown to every caller.
     */
    internal val capabilitiesDeferred: Deferred<List<DeviceResponse>?> = viewModelScope.async(start = CoroutineStart.LAZY) {
        ParentViewModelRestDevicesLambda(this@ParentMonitoringViewModel).invokeSuspend()
    }

    // Starts and binds the service; completes once its group session is open.
    private val parentServiceDeferred: Deferred<ParentService> = viewModelScope.async(start = CoroutineStart.LAZY) {
        ParentServiceStarter(this@ParentMonitoringViewModel).start(viewModelScope)
    }

    private val deviceDeferred: Deferred<SubjectManager> = viewModelScope.async(start = CoroutineStart.LAZY) {
        // Throws NullPointerException if the data store holds no user, which fails this deferred
        // for the ViewModel's lifetime.
        parentServiceDeferred.await().getOrCreateSession(dataStore.getUser()!!.groupUUID.uuid)
    }

    /**
     * May complete with null; callers then skip sending anything to the connection.
     */
    private val statusDeferred: Deferred<WebRtcConnection?> =
        viewModelScope.async(start = CoroutineStart.LAZY) { deviceDeferred.await().getSubject(subject.uuid!!.uuid) }

    private val status = MutableLiveData<ConnectionStateHolder>()
    override val monitorState: LiveData<ConnectionStateHolder> = status

    private val soundUri = MutableLiveData<Uri>()
    override val screenshotUri: LiveData<Uri> = soundUri
    private val _subjectStateTime = MutableLiveData<Period>()
    override val elapsedTime: LiveData<Period> = _subjectStateTime
    private val stateHistory = mutableListOf<SubjectStateWithDuration>()

    // Conflated: only the latest requested brightness is applied
    override val brightnessFlow: SendChannel<Byte> = viewModelScope.actor<Byte>(capacity = Channel.CONFLATED) {
        // Values are applied one at a time. While setBrightness is suspended, newer values
        // overwrite the pending one.
        for (brightness in channel) {
            setBrightness(brightness)
        }
    }

    // Notification settings last reported by the connection
    private val notificationsStatus: NotificationsStatusData?
        get() = monitorState.value?.notificationsSettings?.value

    lateinit var serviceConnection: ServiceConnection

    private var monitoringJob: Job? = null

    /**
     * Unlike the lazy deferreds, each call starts a new request.
     */
    override val capabilities: Deferred<Capabilities?>
        get() = viewModelScope.async {
            remoteDeviceCapabilities()
        }

    override suspend fun hideTutorial() {
        preferencesDeferred.await().setParentTut(true)
    }

    override suspend fun setMonitoringEnabled(enabled: Boolean) {
        preferencesDeferred.await().setMobileDataAlert(enabled)
        AnalyticsTracker.logBooleanEvent("settings_parent_mobile_data_warning", enabled)
        // Resends the last reported flags with only the mobile-data flag replaced. With no
        // reported status yet, only the preference is saved.
        notificationsStatus?.let {
            updateDeviceStatus(it.batteryCharging, it.batteryLowLevel, it.childDisconnect, it.childAwake, enabled)
        }
    }

    override suspend fun runScreenshotTutorial() {
        preferencesDeferred.await().setParentSrcTut(true)
    }

    override suspend fun setNotificationsEnabled(enabled: Boolean) {
        val parentService = parentServiceDeferred.await()
        when (enabled) {
            true -> parentService.startTalking(subject.uuid!!.uuid)
            false -> parentService.stopTalking(subject.uuid!!.uuid)
        }
        if (enabled) {
            AnalyticsTracker.logEvent("mike_on")
            // Start of the interval reported as "mike_off" in seconds.
            micLevel = TimeSource.Monotonic.markNow()
        } else {
            // Without a start mark, 0.0 seconds is logged.
            val logTime = micLevel?.elapsedNow()?.toDouble(DurationUnit.SECONDS) ?: 0.0
            AnalyticsTracker.logEventWithValue("mike_off", logTime)
            micLevel = null
        }
    }

    /**
     * Shared with onCleared. It is reset after each "mike_off" so one interval is not measured
     * twice.
     */
    private var micLevel: TimeMark? = null

    override suspend fun getMotionDetectionState(): LiveData<Boolean> =
        parentServiceDeferred.await().monitoringState

    override suspend fun setMotionThreshold(threshold: Byte) {
        // The threshold goes to the connection only when one exists, but it is always stored
        // through the service.
        statusDeferred.await()?.sendAudioThreshold(threshold)
        setSoundThreshold(threshold)
    }

    override suspend fun checkPermissions() {
        val device = deviceDeferred.await()
        device.triggerCameraChange(subject.uuid!!.uuid)
    }

    override suspend fun finishTutorial() {
        val parentService = parentServiceDeferred.await()
        // An already monitored subject is not started again. State and timer are still refreshed
        // below.
        if (parentService.isMonitored(subject)) {
            Timber.d("Monitoring already started.")
        } else {
            parentService.startSubject(subject, uuid)
            // Device setup failures are logged and do not stop the rest of this method.
            try {
                val device = deviceDeferred.await()
                // Collected in viewModelScope, so collection ends when the ViewModel is cleared.
                device.getSubjectDevices(subject.uuid!!.uuid)?.onEach {
                    Timber.d("Adding device to list: $it")
                    // The child is listened to on each device the subject is found on.
                    device.triggerAudio(
                        true,
                        subject.uuid!!.uuid,
                        RtpTransceiver.RtpTransceiverDirection.RECV_ONLY
                    )
                }?.launchIn(viewModelScope)
            } catch (e: Throwable) {
                Timber.e(e)
            }
        }
        statusDeferred.await()?.let {
            status.value = it.states
        }
        try {
            // A null timeout makes restartMonitoringJob only cancel the running job.
            val duration = parentService.getSubjectTimeout(subject.uuid!!.uuid)
            restartMonitoringJob(duration)
        } catch (e: NullPointerException) {
            Timber.wtf(e)
        }
    }

    override suspend fun setMicrophoneEnabled(enabled: Boolean) {
        deviceDeferred.await().triggerVideo(
            enabled,
            subject.uuid!!.uuid,
            RtpTransceiver.RtpTransceiverDirection.RECV_ONLY
        )
    }

    override fun setSoundEnabled(enabled: Boolean) {
        active = enabled
    }

    override suspend fun showFirstTutorialStep() {
        // Returns before the preference is written. The write runs in viewModelScope.
        viewModelScope.launch {
            preferencesDeferred.await().setParentTut(true)
        }
    }

    override suspend fun setScreenshotAllowed(screenshotAllowed: Boolean) {
        val parentService = parentServiceDeferred.await()
        when (screenshotAllowed) {
            true -> parentService.markSubjectAwake(subject.uuid!!.uuid)
            else -> parentService.removeAwakeSubject(subject.uuid!!.uuid)
        }
    }

    override fun isRemoteAvailable(): Boolean = active

    suspend fun reconnect() {
        val parentService = parentServiceDeferred.await()
        parentService.stopMonitoring(subject.uuid!!.uuid, uuid)
        stopMonitoringJob()
    }

    override suspend fun refreshSubjects() {
        stopMonitoringJob()
        // Notifies snapshotEvents observers (on the main thread) before the group is stopped.
        refresh.postValue(Unit)
        val p = parentServiceDeferred.await()
        p.stopMonitoring(subject.uuid!!.uuid, uuid)
    }

    override suspend fun updateDeviceStatus(
        batteryCharging: Boolean,
        batteryLowLevel: Boolean,
        childDisconnect: Boolean,
        childAwake: Boolean,
        mobileDataAlert: Boolean
    ) {
        statusDeferred.await()?.apply {
            sendNotificationsSettings(
                NotificationsControlData(
                    batteryCharging,
                    batteryLowLevel,
                    childDisconnect,
                    childAwake,
                    mobileDataAlert
                )
            )
        }
    }

    override suspend fun saveScreenshot(bitmap: Bitmap) {
        // Writes the bitmap off the main thread. The value is set after withContext resumes on the
        // calling dispatcher.
        val path = withContext(AppDispatchers.ioDispatcher) {
            bitmap.saveToGallery(application)
        }
        soundUri.value = path
    }

    override suspend fun updateChart(chartData: BarChart) {
        parentServiceDeferred.await().runOnSubjectSession(subject.uuid!!.uuid) { fetchedSubjects ->
            chartData.data = fetchedSubjects
        }
    }

    override suspend fun isSubjectOnline(): Boolean = parentServiceDeferred.await().isSubjectTalking(subject.uuid!!.uuid)

    override suspend fun isSoundPlaying(): Boolean = preferencesDeferred.await().isParentSrcTut()

    override suspend fun isAwake(): Boolean = preferencesDeferred.await().isParentTut()

    override suspend fun isCharging(): Boolean = preferencesDeferred.await().isMobileDataAlert()

    override suspend fun setBrightness(brightness: Byte) {
        deviceDeferred.await().triggerTorch(brightness, subject.uuid!!.uuid)
    }

    override suspend fun isNotificationActive(): Boolean = parentServiceDeferred.await().isSubjectAwake(subject.uuid!!.uuid)

    override suspend fun setFlashlightEnabled(enabled: Boolean) {
        statusDeferred.await()?.sendMotionDetectionSettings(enabled)
    }

    override suspend fun setSoundThreshold(threshold: Byte) {
        parentServiceDeferred.await().setNoiseThreshold(subject.uuid!!.uuid, threshold)
    }

    override suspend fun updateActiveState(state: ActiveState) {
        // UNKNOWN and repeats of the latest state are ignored, so each entry marks a real change.
        // It stores the change time and the elapsed value shown at that moment.
        if (state != ActiveState.UNKNOWN && stateHistory.lastOrNull()?.state != state) {
            stateHistory.add(SubjectStateWithDuration(state, SystemClock.elapsedRealtime(), _subjectStateTime.value ?: Period.ZERO))
            restartMonitoringJob(TimeSource.Monotonic.markNow())
        }
    }

    /**
     * Only whether startTime is null is checked. Null cancels without starting a new job.
     */
    private fun restartMonitoringJob(startTime: TimeMark?) {
        monitoringJob?.cancel()
        if (startTime != null) {
            // viewModelScope runs on the main thread, so LiveData.value can be set directly. Every
            // 1000 ms it publishes the period of the newest history entry.
            monitoringJob = viewModelScope.launch {
                while (isActive) {
                    _subjectStateTime.value = stateHistory.lastOrNull()?.period ?: Period.ZERO
                    delay(1000)
                }
            }
        }
    }

    suspend fun stopMonitoringJob() {
        // The stored start time is reset to 0 before the job is cancelled.
        preferencesDeferred.await().setStartMonitoringTime(0L)
        monitoringJob?.cancel()
        monitoringJob = null
    }

    /**
     * Release all our resources
     */
    override fun onCleared() {
        monitoringJob?.cancel()
        monitoringJob = null
        // serviceConnection is lateinit and may never have been assigned.
        if (::serviceConnection.isInitialized) {
            try {
                // unbindService throws IllegalArgumentException for a connection that is not
                // bound. That case is only logged.
                application.unbindService(serviceConnection)
            } catch (e: IllegalArgumentException) {
                Timber.w(e)
            }
            Timber.d("${subject.name} unbound")
        }
        // "mike_off" is always logged here, with 0.0 when no start mark is held.
        val logTime = micLevel?.elapsedNow()?.toDouble(DurationUnit.SECONDS) ?: 0.0
        AnalyticsTracker.logEventWithValue("mike_off", logTime)
        micLevel = null
        Timber.d("onCleared")
        // Called last, after the job is cancelled and the service is unbound.
        super.onCleared()
    }

    companion object {
        /**
         * The constructor is private, so instances are created only here.
         */
        fun create(
            subject: Subject,
            uuid: UUID,
            application: Application,
            preferencesDeferred: Deferred<AppPreferences>,
            dataStore: AccountManager,
            eventRepositoryDeferred: Deferred<Annie2RestApi>,
            webRtc: Gson
        ): ParentViewModel = ParentMonitoringViewModel(
            subject = subject,
            uuid = uuid,
            application = application,
            preferencesDeferred = preferencesDeferred,
            dataStore = dataStore,
            eventRepositoryDeferred = eventRepositoryDeferred,
            webRtc = webRtc
        )

        @Deprecated("Deprecated")
        private val defaultDuration = PeriodType.time().withMillisRemoved()
    }
}
