package cz.talsator.annie2.service

import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.provider.Settings
import androidx.lifecycle.lifecycleScope
import cz.talsator.annie2.cache.Annie2RestApi
import cz.talsator.annie2.core2.subject.slave.internal.ControlSession
import cz.talsator.annie2.messaging.model.Role
import cz.talsator.annie2.types.SubjectId
import cz.talsator.annie2.webrtc2.AudioVideoMediaManager
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.core.qualifier.TypeQualifier
import timber.log.Timber
import java.util.UUID
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * The child unit: a foreground service that streams one subject. It reports the battery, the
 * network and the sound volume of this phone to the subject's [ControlSession], and stops when
 * the parent kicks it or the notification's close action is used.
 */
abstract class SlaveControlService : ControlService() {

    /** The subject's control session, once [startSession] has opened it. */
    @get:JvmName("getSession")
    internal var session: ControlSession? = null
        private set

    private val audioManager: AudioManager by lazy(AudioManagerProvider(this))
    private val connectivityManager: ConnectivityManager? by lazy(ConnectivityManagerProvider(this))

    private val batteryReceiver by lazy { BatteryReceiver(this) }
    private val networkListener by lazy { NetworkChangeListener(this) }
    private val volumeObserver by lazy { VolumeObserver(this, Handler(Looper.getMainLooper())) }

    /** The last volume settings check; the volume observer reports changes only while none runs. */
    private var localVolumeJob: Job = Job().apply { complete() }

    /** Torch levels to apply to the session, newest first. */
    val slaveActor: SendChannel<Byte> = lifecycleScope.actor(CoroutineName("slaveActor"), Channel.CONFLATED) {
        this@SlaveControlService.slaveActor(channel)
    }

    /** The sounds of this phone count as muted while the call volume is at its lowest. */
    fun isMuted(): Boolean = VolumeCheck(this).isAtMinimumVolume(AudioManager.STREAM_VOICE_CALL)

    /** How long the volume settings take to settle before they are read again. */
    fun volumeSettingsDelay(): Duration = 1.seconds

    override fun onCreate() {
        super.onCreate()
        startForeground(NOTIFICATION_ID, ServiceNotificationFactory(this).invoke())
        registerReceiver(batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        connectivityManager?.registerDefaultNetworkCallback(networkListener)
        contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver)
    }

    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        return SlaveServiceBinder(this)
    }

    /**
     * Makes this phone the slave unit of [subjectUUID] in the group [groupUUID]: opens the
     * subject's control session and announces the unit to the group.
     */
    internal suspend fun startSession(groupUUID: UUID, subjectUUID: UUID): ControlSession {
        session?.close()
        val messenger = checkNotNull(connectorHolder).await().await()
        // The group's streamer, whose WebRTC answers the parent's calls; the session's close closes it.
        checkNotNull(streamHandle).await().await()
        val newSession = ControlSession(
            groupUUID,
            SubjectId(subjectUUID),
            messenger,
            get<AudioVideoMediaManager>(),
            core,
            get<Deferred<Annie2RestApi>>(TypeQualifier(Annie2RestApi::class)),
            resources
        )
        session = newSession
        // A kick from the parent turns the unit back into an undefined device and stops it.
        newSession.state.vpnConnected.observe(this, ServiceStateObserver(this))
        deviceDiscovery.await().await().apply {
            localDevice.apply {
                role = Role.SLAVE
                subjectIds.add(SubjectId(subjectUUID))
            }
        }.refresh()
        notifyUnitStatus()
        localVolumeJob = lifecycleScope.launch { startVolumeSettingsMonitoring() }
        return newSession
    }

    override suspend fun releaseResources() {
        session?.close()
        session = null
    }

    override fun onDestroy() {
        Timber.d("Slave unit destroyed")
        contentResolver.unregisterContentObserver(volumeObserver)
        connectivityManager?.unregisterNetworkCallback(networkListener)
        unregisterReceiver(batteryReceiver)
        slaveActor.close()
        session?.close()
        session = null
        super.onDestroy()
    }

    companion object {
        private const val NOTIFICATION_ID = 46

        @JvmStatic
        fun getAudioManagerFor(service: SlaveControlService): AudioManager = service.audioManager

        @JvmStatic
        fun getConnectivityManagerFor(service: SlaveControlService): ConnectivityManager? = service.connectivityManager

        @JvmStatic
        fun canAdjustVolume(service: SlaveControlService): Boolean = service.isMuted()

        @JvmStatic
        fun getLocalVolumeJob(service: SlaveControlService): Job = service.localVolumeJob
    }
}
