/*
 * Converts any WebRTC frame buffer to I420 and forwards it, releasing the source buffer.
 */
package cz.talsator.annie2.motiondetection

import kotlinx.coroutines.flow.FlowCollector
import org.webrtc.VideoFrame

class I420Converter(
    private val downstream: FlowCollector<VideoFrame.I420Buffer>,
    flow: I420BufferMapFlow
) : FlowCollector<VideoFrame.Buffer> {
    override suspend fun emit(value: VideoFrame.Buffer) {
        val i420Buffer = value.toI420()
        // Drops the source reference; downstream owns the I420 result.
        value.release()
        downstream.emit(i420Buffer)
    }
}
