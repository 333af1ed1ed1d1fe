package cz.talsator.annie2.call

import cz.talsator.annie2.cache.Annie2RestApi
import cz.talsator.annie2.devicediscovery.DeviceDiscovery
import cz.talsator.annie2.types.SubjectId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor
import okhttp3.OkHttpClient
import org.webrtc.VideoFrame
import org.webrtc.VideoSink

/**
 * The child unit's camera as snapshots of its subject: each frame it is given goes to
 * [SnapshotSinkActor], which uploads it for [subjectId]. Only the latest frame waits while one
 * is being uploaded.
 */
class RemoteVideoSink(
    val restApi: Deferred<Annie2RestApi>,
    val httpClient: Deferred<OkHttpClient>,
    val deviceDiscovery: Deferred<Deferred<DeviceDiscovery>>,
    scope: CoroutineScope
) : VideoSink {

    private var subject: SubjectId? = null

    val subjectId: SubjectId? get() = subject

    private val frames = scope.actor<VideoFrame>(capacity = Channel.CONFLATED) {
        SnapshotSinkActor(this@RemoteVideoSink).run(channel)
    }

    fun setSubjectId(subjectId: SubjectId?) {
        subject = subjectId
    }

    override fun onFrame(frame: VideoFrame) {
        frame.retain()
        if (!frames.offer(frame)) frame.release()
    }
}

/** The sink that SnapshotSinkActor and SnapshotSinkCollector read. */
typealias SnapshotSink = RemoteVideoSink
