/*
 * Holds the state for the child monitoring screen and passes its commands to a bound ChildService.
 * Most calls suspend on serviceDeferred, which binds the service once and then hands back the same
 * instance to every later await, so commands issued before the binding finishes wait instead of
 * failing. Many commands go to the service's session and are skipped when that session is null.
 * Video preview goes straight to the media manager. A non-null mutableState is taken as the sign
 * that an unbind is needed on teardown or stop.
 */
package cz.talsator.clones.ui.child

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.talsator.annie2.core2.subject.slave.internal.ControlSession
import cz.talsator.annie2.core2.subject.slave.internal.SlaveStateStore
import cz.talsator.annie2.data.AccountManager
import cz.talsator.annie2.webrtc2.AudioVideoMediaManager
import cz.talsator.annie2.messaging.model.NotificationsControlData
import cz.talsator.annie2.rest.annie2.model.Subject
import cz.talsator.clones.helpers.AppPreferences
import cz.talsator.clones.services.ChildService
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import com.github.mikephil.charting.charts.BarChart
import org.webrtc.VideoSink
import timber.log.Timber

class ChildMonitorViewModel(
    private val app: Application,
    userRepository: AccountManager,
    private val preferences: Deferred<AppPreferences>,
    internal val mediaManager: AudioVideoMediaManager
) : ViewModel() {

    /**
     * Must be assigned before sendPushMessage or sendDeviceCommand run, and both also throw if its
     * uuid is null.
     */
    lateinit var subject: Subject
    private val serviceIntent = Intent(app, ChildService::class.java)
    private var streaming = false

    private val startEventData = MediatorLiveData<Unit>()
    internal val mutableState = MutableLiveData<SlaveStateStore?>()
    internal val pendingSettings = MutableLiveData<ControlSession>()
    /**
     * Starts on its first await, waits for the bound service and yields its session, which may be
     * null.
     */
    private val serviceStateDeferred: Deferred<ControlSession?> =
        viewModelScope.async(start = CoroutineStart.LAZY) {
            serviceDeferred.await().session
        }
    /**
     * The lazy start matters because serviceConnection is assigned further down, so running this
     * block during construction would read it before it is set. The coroutine stays suspended
     * until the continuation stored in the connection's cont is resumed. If the waiting coroutine
     * is cancelled first, the binding is undone and cont is cleared.
     */
    private val serviceDeferred: Deferred<ChildService> = viewModelScope.async(
        start = CoroutineStart.LAZY
    ) {
        val wrapper = this@ChildMonitorViewModel.serviceConnection
        suspendCancellableCoroutine { cont ->
            app.bindService(this@ChildMonitorViewModel.serviceIntent, wrapper, Context.BIND_AUTO_CREATE)
            wrapper.cont = cont
            cont.invokeOnCancellation {
                this@ChildMonitorViewModel.app.unbindService(wrapper)
                wrapper.cont = null
            }
        }
    }
    private var serviceConnection = ChildServiceConnection(this, userRepository)

    private val state = mutableState
    val isStreaming get() = streaming
    val isMediaRunning: Boolean get() = mediaManager.isFrontFacing2()
    val startEvent: LiveData<Unit> get() = startEventData
    val deviceState: LiveData<SlaveStateStore?> get() = state

    suspend fun isCaptureEnabled(): Boolean = preferences.await().isChildTut()

    fun setStreaming(streaming: Boolean) {
        this.streaming = streaming
    }

    fun setRecording(isRecording: Boolean) {
        viewModelScope.launch {
            serviceDeferred.await()
            toggleTorch(isRecording)
        }
    }


    fun addVideoSink(videoSurfaceRenderer: VideoSink) {
        mediaManager.getVideoTrack().addSink(videoSurfaceRenderer)
        // The token passed here must match the one given to releaseVideo in removeVideoSink.
        mediaManager.startVideoCapture("child_token")
    }

    fun startMonitoring() = viewModelScope.launch {
        serviceDeferred.await()
        switchCamera()
    }

    suspend fun sendCommand(value: Byte) {
        // Nothing is sent when the service has no session yet.
        serviceDeferred.await().session?.applyAudioThreshold(value)
    }

    override fun onCleared() {
        // Unbinds only when a state has been published. An IllegalArgumentException, which Android
        // throws for a connection it does not hold, is logged and not rethrown.
        if (mutableState.value != null) {
            try {
                app.unbindService(serviceConnection)
                serviceConnection.cont = null
            } catch (ex: IllegalArgumentException) {
                Timber.w(ex)
            }
        }
        super.onCleared()
    }

    suspend fun sendPushMessage(chart: BarChart) {
        // Waits for the service, then loads chart data for the current subject's uuid into the
        // given chart.
        serviceDeferred.await().loadChartData(subject.uuid!!.uuid, BarDataChartLambda(chart))
    }

    suspend fun bindChildService() {
        // Starting the service before binding keeps it running after the view model unbinds, until
        // stopService is called.
        ContextCompat.startForegroundService(app, serviceIntent)
        serviceDeferred.await()
    }

    suspend fun stopChildService() {
        // LiveData.setValue must run on the main thread, and observers get the event before the
        // service is torn down.
        startEventData.value = Unit
        with(app) {
            if (mutableState.value != null) {
                try {
                    unbindService(serviceConnection)
                } catch (ex: IllegalArgumentException) {
                    Timber.w(ex)
                }
                serviceConnection.releaseService()
            }
            // Runs even when no binding was recorded, so a started but unbound service is still
            // stopped.
            stopService(serviceIntent)
        }
    }

    fun removeVideoSink(videoSurfaceRenderer: VideoSink) {
        mediaManager.releaseVideo("child_token")
        mediaManager.getVideoTrack().removeSink(videoSurfaceRenderer)
    }

    suspend fun setMotionDetection(enabled: Boolean) {
        val unit = serviceDeferred.await().session
        // With a null session neither detection call is made, so the toggle has no effect.
        unit?.apply {
            if (enabled) {
                startMotionDetection()
            } else {
                stopMotionDetection()
            }
        }
    }

    suspend fun enablePreferencesFlag() {
        preferences.await().setChildTut(true)
    }

    suspend fun sendNotificationsControl(
        child: Boolean,
        slave: Boolean,
        master: Boolean,
        twilio: Boolean,
        enabled: Boolean
    ) {
        serviceDeferred.await().session?.applyNotificationsSettings(
            NotificationsControlData(child, slave, master, twilio, enabled)
        )
    }

    suspend fun sendDeviceCommand(value: Byte) {
        // Unlike sendCommand, this goes through the service itself with the subject's uuid rather
        // than through its session.
        serviceDeferred.await().setThreshold(subject.uuid!!.uuid, value)
    }

}
