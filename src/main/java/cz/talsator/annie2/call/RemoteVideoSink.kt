package cz.talsator.annie2.call

import cz.talsator.annie2.cache.Annie2RestApi
import cz.talsator.annie2.devicediscovery.DeviceDiscovery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.webrtc.VideoFrame
import org.webrtc.VideoSink
import java.util.UUID

/**
 * Watches the child's video for snapshot requests: when the group asks for a snapshot of this
 * sink's subject, the next frame is uploaded as a JPEG and its hash is announced.
 */
class RemoteVideoSink(
    val restApi: Deferred<Annie2RestApi>,
    val httpClient: Deferred<OkHttpClient>,
    val deviceDiscovery: Deferred<Deferred<DeviceDiscovery>>,
    scope: CoroutineScope
) : VideoSink {

    private var currentSubjectId: UUID? = null

    @Volatile
    private var snapshotRequested = false

    val subjectId: UUID?
        get() = currentSubjectId

    fun setSubjectId(subjectId: UUID?) {
        currentSubjectId = subjectId
    }

    /** The next frame goes to the upload. */
    fun requestSnapshot() {
        snapshotRequested = true
    }

    private val frames = scope.actor<VideoFrame>(capacity = Channel.CONFLATED) {
        SnapshotSinkActor(this@RemoteVideoSink).run(channel)
    }

    init {
        scope.launch { SnapshotSinkCollector(this@RemoteVideoSink).run() }
    }

    override fun onFrame(frame: VideoFrame) {
        if (!snapshotRequested) return
        snapshotRequested = false
        frame.retain()
        if (!frames.trySend(frame).isSuccess) frame.release()
    }
}
