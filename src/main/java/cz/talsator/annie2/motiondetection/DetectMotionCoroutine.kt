/*
 * Feeds a WebRTC video track's frames into a coroutine producer by attaching a FrameSink built on
 * that producer.
 */
package cz.talsator.annie2.motiondetection

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

import org.webrtc.VideoFrame
import org.webrtc.VideoTrack

internal class DetectMotionCoroutine(private val track: VideoTrack) : suspend (ProducerScope<VideoFrame>) -> Unit {
    override suspend fun invoke(producer: ProducerScope<VideoFrame>) {
        val sink = FrameSink(producer)
        track.addSink(sink)
        // Suspends until the channel closes, then detaches the sink so the track stops delivering
        // frames.
        producer.awaitClose { track.removeSink(sink) }
    }
}
