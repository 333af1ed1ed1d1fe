/*
 * Abstract foreground service base that lazily opens a Koin scope keyed by the awaited group id,
 * then resolves the streamer, messenger and device discovery handles from that scope. Subclasses
 * supply the launch and service intents, the status text and the notification channel. A CLOSE
 * intent stops the service and raises stopRequested. notifyUnitStatus and resetUnitState both act
 * through device discovery, so they suspend until the scope and the discovery handle are ready.
 */
package cz.talsator.annie2.service

import timber.log.Timber

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import androidx.lifecycle.lifecycleScope
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.gson.Gson
import cz.talsator.annie2.devicediscovery.DeviceDiscovery
import cz.talsator.annie2.di.MqttQualifiers
import cz.talsator.annie2.discovery.DiscoveryQualifiers
import cz.talsator.annie2.di2.StreamScopeManager
import cz.talsator.annie2.messaging.model.Role
import cz.talsator.annie2.mqtt.DeviceMessenger
import cz.talsator.annie2.types.GroupId
import cz.talsator.annie2.webrtc2.WebRtcStreamer
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.getKoin
import org.koin.core.scope.Scope

abstract class ControlService : WakeLockService() {

    /**
     * The scope id is the awaited GroupId's string. Nothing in the scope can be resolved until
     * that GroupId deferred completes. Being LAZY, the work only starts on the first await, and
     * later awaits reuse the same Scope.
     */
    private val scope: Deferred<Scope> = lifecycleScope.async(start = CoroutineStart.LAZY) {
        getKoin().getOrCreateScope(
            get<Deferred<GroupId>>(GroupId.qualifier())
                .await()
                .toString(),
            GroupId.qualifier()
        )
    }

    internal val scopeDeferred get() = scope

    /**
     * There are two layers of Deferred: the outer one waits for the scope, and the inner one is
     * the handle the scope provides, so callers await twice. It is set to null in onDestroy.
     */
    private var streamer: Deferred<Deferred<WebRtcStreamer>>? = lifecycleScope.async(start = CoroutineStart.LAZY) {
        scope.await().get<Deferred<WebRtcStreamer>>(StreamScopeManager.streamHandleQualifier)
    }

    private var connector: Deferred<Deferred<DeviceMessenger>>? = lifecycleScope.async(start = CoroutineStart.LAZY) {
        scope.await().get<Deferred<DeviceMessenger>>(MqttQualifiers.MESSENGER)
    }

    private val stopIntent: PendingIntent by lazy {
        // The CLOSE action set here is the one onStartCommand handles. FLAG_UPDATE_CURRENT updates
        // an existing PendingIntent with the same request code instead of creating a second one.
        PendingIntent.getService(this, 46, startServiceIntent().setAction("CLOSE"), PendingIntent.FLAG_UPDATE_CURRENT)
    }
    val contentIntent: PendingIntent by lazy {
        PendingIntent.getActivity(this, 0, launchIntent(), PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /** The close action of the foreground notification; it sends the CLOSE intent. */
    val notificationAction: NotificationCompat.Action by lazy(CloseActionFactory(this))

    /**
     * It is set to true only by the CLOSE action and is never reset here.
     */
    private val _stopRequested = MutableStateFlow(false)
    val stopRequested: StateFlow<Boolean> get() = _stopRequested

    abstract fun launchIntent(): Intent
    abstract fun statusText(): CharSequence
    abstract fun notificationChannel()
    abstract fun startServiceIntent(): Intent

    protected val streamHandle get() = streamer

    protected val stop get() = stopIntent

    internal val connectorHolder get() = connector

    private val disc: Deferred<Deferred<DeviceDiscovery>> =
        lifecycleScope.async(start = CoroutineStart.LAZY) {
            scope.await().get<Deferred<DeviceDiscovery>>(DiscoveryQualifiers.DEVICE_DISCOVERY)
        }

    internal val deviceDiscovery get() = disc

    protected val core: Gson by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        get<Gson>()
    }

    protected val manager: NotificationManagerCompat by lazy { NotificationManagerCompat.from(this) }

    override fun onCreate() {
        super.onCreate()

        // Notification channels exist only from Android O (API 26), so older devices skip this
        // step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            notificationChannel()
    }

    override fun onDestroy() {
        Timber.d("onDestroy")
        // After this, streamHandle and connectorHolder return null. Callers that use ?. on them,
        // such as deviceMonitorLambda, then do nothing.
        streamer = null
        connector = null

        // The lifecycle is finished from within lifecycleScope
        lifecycleScope.launch {
            super.onDestroy()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        Timber.d("onStartCommand $intent")

        // CLOSE removes the notification, stops the service and then flags the stop. A null
        // intent, which START_STICKY delivers on a restart, is ignored. Any other action is only
        // logged.
        when (intent?.action) {
            "CLOSE" -> {
                Timber.d("Closing service")
                stopForeground(true)
                stopSelf()
                _stopRequested.value = true
            }

            null -> Unit

            else -> Timber.w("Unknown action ${intent?.action}")
        }

        return Service.START_STICKY
    }

    /** Releases what the unit holds once it is reset; see onDestroyCoroutine. */
    open suspend fun releaseResources() {
    }

    suspend fun notifyUnitStatus() {
        // Both deferred layers are awaited first. The status text is passed as the first argument
        // and both other arguments are null.
        deviceDiscovery.await().await().connectToDevice(statusText().toString(), null, null)
    }

    suspend fun resetUnitState() {
        // apply returns the discovery itself, so the local device's role is reset to UNDEFINED and
        // its subjects are cleared before disconnectFromDevice is called with the status text.
        deviceDiscovery.await().await().apply {
            localDevice.apply {
                role = Role.UNDEFINED
                subjectIds.clear()
            }
        }.disconnectFromDevice(statusText().toString())
    }
}
