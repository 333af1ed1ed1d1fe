/*
 * Manages WebRTC device connections in one coroutine scope taken from WebRtcScopes. The
 * WebRtcManager session is created lazily on first use. A watchdog coroutine starts at
 * construction. awaitConnection launches a connection-check job for each device and keeps at most
 * one per device in sessionJobs. close cancels the scope, which ends the watchdog, the session and
 * every device job together.
 */
package cz.talsator.annie2.call

import android.annotation.SuppressLint
import cz.talsator.annie2.types.DeviceId
import cz.talsator.annie2.webrtc.ConnectionManager
import cz.talsator.annie2.webrtc.WebRtcScopes
import cz.talsator.annie2.peerconnection.ConnectionConfig
import cz.talsator.annie2.peerconnection.WebRtcManager
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import leakcanary.AppWatcher
import org.koin.core.component.KoinComponent
import org.webrtc.RtpTransceiver
import timber.log.Timber
import java.util.Collections
import java.util.UUID

/** Manages device connections. */
class DeviceCallManager : ConnectionManager, KoinComponent, CoroutineScope {

    /**
     * coroutineContext delegates to this scope, so every launch and async in this class runs in it
     * and is cancelled with it.
     */
    private val scope: CoroutineScope = CoroutineScope(WebRtcScopes.getScope())

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * LAZY means peerConnectionManagerJob runs only on the first await. If close has already
     * cancelled the scope, await throws CancellationException.
     */
    internal val sessionDeferred: Deferred<WebRtcManager> = async(start = CoroutineStart.LAZY) {
        peerConnectionManagerJob()
    }

    /**
     * put on this synchronized map swaps in the new job and hands back the old one in a single
     * call.
     */
    internal val sessionJobs: MutableMap<DeviceId, Job> = Collections.synchronizedMap(mutableMapOf())
    internal val planned: MutableMap<DeviceId, UInt> = mutableMapOf()
    internal val mutex = Mutex()

    init {
        launch { watchdogJob(this@DeviceCallManager) }
    }

    override fun close() {
        Timber.d("close()")
        AppWatcher.objectWatcher.watch(this@DeviceCallManager, "Watchdog")
        // After this, launch and async on the scope produce jobs that are already cancelled.
        scope.cancel() // Close all sessionJobs forever
    }

    suspend fun applyDirections(uuid: UUID) {
        val session = sessionDeferred.await()
        // A uuid with no saved state leaves the connection untouched.
        val savedState: ConnectionConfig = session.getSavedState(uuid) ?: return
        Timber.d("Original directions $savedState")
        // Media is stopped first, then audio and video are restarted one at a time with their
        // saved directions.
        session.stopAudioVideo(uuid, RtpTransceiver.RtpTransceiverDirection.SEND_RECV)

        Timber.d("Start audio ${savedState.audio}")
        session.startAudio(uuid, savedState.audio)

        Timber.d("Start video ${savedState.video}")
        session.startVideo(uuid, savedState.video)
    }

    @SuppressLint("BinaryOperationInTimber")
    override fun awaitConnection(uuid: UUID): Job = launch(CoroutineName("planCheckConnection(${DeviceId(uuid)})")) { planCheckConnectionJob(this@DeviceCallManager, uuid) }
        .also { newJob: Job ->
            val deviceId = DeviceId(uuid)
            Timber.d("Planned $newJob")
            // Example: calling awaitConnection twice for one uuid makes put return the first job,
            // which is then cancelled. Only the second check stays alive.
            sessionJobs.put(deviceId, newJob)?.also {
                it.cancel()
                Timber.d("$it cancelled and replaced")
            } ?: Timber.d("$newJob just put") // New one
        }

    internal companion object {
        val SHORT_DELAY = 5.seconds

        val LONG_DELAY = 10.seconds
    }
}
