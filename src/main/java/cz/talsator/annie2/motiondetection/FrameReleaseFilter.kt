/*
 * Gates I420 buffers on OpenCV initialization: each buffer waits for the init job's result and is
 * passed downstream only if initialization succeeded.
 */
package cz.talsator.annie2.motiondetection

import kotlinx.coroutines.flow.FlowCollector
import org.webrtc.VideoFrame

/** Release the frame if OpenCV didn't initialize. **/
class FrameReleaseFilter(
    private val downstream: FlowCollector<VideoFrame.I420Buffer>,
    flow: I420BufferFrameFlow
) : FlowCollector<VideoFrame.I420Buffer> {
    override suspend fun emit(value: VideoFrame.I420Buffer) {
        val initialized = MotionDetector.getInitJob().await()
        // A dropped buffer is released here, since nothing downstream will see it.
        if (!initialized) value.release()
        if (!initialized) return
        downstream.emit(value)
    }
}
