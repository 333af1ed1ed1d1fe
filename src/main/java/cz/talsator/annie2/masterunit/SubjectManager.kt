/*
 * Keeps the WebRTC connection of each remote subject in one group and forwards video, audio, torch
 * and camera commands to it by subject id. Construction installs a UnitDeviceListener on the
 * streamer, gives a WebRtcStreamer a new DeviceCallManager session and launches masterUnitStart in
 * the manager's own scope. close undoes this in order: it closes every subject, stops the
 * streamer, clears the session and launches masterUnitClose. The two maps are internal, so code
 * handed this manager can read and change them.
 */
package cz.talsator.annie2.masterunit

import cz.talsator.annie2.call.DeviceCallManager
import cz.talsator.annie2.childmaster.statushandlers.WebRtcConnection
import cz.talsator.annie2.coroutines.AppDispatchers
import cz.talsator.annie2.coroutines.DispatcherProvider
import cz.talsator.annie2.devicediscovery.DeviceDiscovery
import cz.talsator.annie2.messaging.MessagingClient
import cz.talsator.annie2.stream2.Streamer
import cz.talsator.annie2.types.DeviceId
import cz.talsator.annie2.types.GroupId
import cz.talsator.annie2.types.SubjectId
import cz.talsator.annie2.webrtc.WebRtcScopes
import cz.talsator.annie2.webrtc2.WebRtcStreamer
import com.google.gson.Gson
import java.io.Closeable
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import leakcanary.AppWatcher
import org.webrtc.RtpTransceiver
import timber.log.Timber

class SubjectManager(
    internal val groupId: UUID,
    internal val messenger: MessagingClient,
    internal val streamer: Streamer,
    internal val deviceDiscovery: DeviceDiscovery,
    internal val gson: Gson,
    dispatcherProvider: DispatcherProvider = AppDispatchers
) : CoroutineScope, Closeable {

    companion object

    /**
     * Every coroutine launched by this manager, including start and close, runs here on the
     * provider's default dispatcher.
     */
    private val scope = CoroutineScope(dispatcherProvider.defaultDispatcher)

    /**
     * Keyed by SubjectId, so each public method wraps its raw UUID before looking a subject up.
     */
    internal val subjectsById = mutableMapOf<SubjectId, WebRtcConnection>()
    /**
     * Maps each device to the subject it is linked to.
     */
    internal val subjectIdsByDevice = mutableMapOf<DeviceId, SubjectId>()

    init {
        with(streamer) {
            setListener(UnitDeviceListener(this@SubjectManager))
            if (this is WebRtcStreamer) {
                setSession(DeviceCallManager())
            }
        }

        // This launch goes through coroutineContext, which reads scope, so scope must stay
        // declared above the init block; otherwise it would still be null during construction.
        launch {
            masterUnitStart(deviceDiscovery, this@SubjectManager, this@SubjectManager)
        }
    }

    val subjectCount : Int
        get() = subjectsById.size

    fun hasSubject(remoteSubjectId: UUID) = subjectsById.containsKey(SubjectId(remoteSubjectId))

    fun getSubjectDevices(remoteSubjectId: UUID): StateFlow<DeviceId>? {
        val id = SubjectId(remoteSubjectId)
        val subject = subjectsById[id]

        return subject?.deviceIdFlow
    }

    fun getSubject(remoteSubjectId: UUID): WebRtcConnection? {
        return subjectsById[SubjectId(remoteSubjectId)]
    }

    suspend fun triggerVideo(on: Boolean, subjectId: UUID, direction: RtpTransceiver.RtpTransceiverDirection)  {
        Timber.d("Trigger video on subject ${SubjectId(subjectId)}")

        // Unlike triggerAudio and triggerTorch, an unknown subject here throws a
        // NullPointerException to the caller, as in triggerCameraChange.
        val subject = subjectsById[SubjectId(subjectId)]!!

        subject.setVideo(on, direction)
    }

    suspend fun triggerAudio(on: Boolean, subjectId: UUID, direction: RtpTransceiver.RtpTransceiverDirection)  {
        Timber.d("Trigger audio on subject ${SubjectId(subjectId)}")
        // Any failure here other than cancellation, including an unknown subject, is logged and swallowed.
        try {
            val subject = subjectsById[SubjectId(subjectId)]!!
            subject.setAudio(on, direction)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Timber.w(e)
        }
    }

    suspend fun triggerTorch(on: Byte, subjectId: UUID)  {
        Timber.d("Trigger torch on subject ${SubjectId(subjectId)}")

        val subject = subjectsById[SubjectId(subjectId)] ?: return
        subject.sendTorch(on)
    }

    suspend fun triggerCameraChange(subjectId: UUID)  {
        Timber.d("Trigger camera change on subject ${SubjectId(subjectId)}")

        val subject = subjectsById[SubjectId(subjectId)]!!
        subject.sendNextCamera()
    }

    suspend fun linkDevice(subjectId: UUID, deviceId: UUID) {
        // withContext suspends the caller until startMonitoringCoroutine finishes in the WebRTC
        // scope's context; unlinkDevice does the same for stopping.
        withContext(WebRtcScopes.getScope()) {
            startMonitoringCoroutine(
                this@SubjectManager,
                subjectId,
                deviceId
            )
        }
    }

    suspend fun unlinkDevice(subjectId: UUID, deviceId: UUID) {
        withContext(WebRtcScopes.getScope()) {
            stopMonitoringCoroutine(
                this@SubjectManager,
                subjectId,
                deviceId
            )
        }
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun close() {
        // Subjects are closed first, then the streamer is stopped and its session cleared.
        subjectsById.values.forEach { it.close() }

        // Hands this manager to LeakCanary's object watcher, labelled with the group id, so it is
        // reported if it stays reachable after closing.
        AppWatcher.objectWatcher.watch(this, GroupId(groupId).toString())

        streamer.stop()
        if (streamer is WebRtcStreamer) {
            streamer.setSession(null)
        }

        // close returns without waiting for masterUnitClose, which runs in this manager's own
        // scope.
        launch {
            masterUnitClose(this@SubjectManager)
        }
    }
}
