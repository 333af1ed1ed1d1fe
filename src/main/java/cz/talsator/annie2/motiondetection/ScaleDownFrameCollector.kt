/*
 * Shrinks each incoming frame to a quarter of its width and height, forwards the new buffer and
 * releases the frame.
 */
package cz.talsator.annie2.motiondetection

import kotlinx.coroutines.flow.FlowCollector
import org.webrtc.VideoFrame

class ScaleDownFrameCollector(
    private val downstream: FlowCollector<VideoFrame.Buffer>,
    flow: BufferFlow
) : FlowCollector<VideoFrame> {
    override suspend fun emit(value: VideoFrame) {
        val origBuffer = value.buffer
        // Scale each side down to a quarter
        val scaledBuffer = origBuffer.cropAndScale(
            0,
            0,
            origBuffer.width,
            origBuffer.height,
            origBuffer.width / 4,
            origBuffer.height / 4
        )
        value.release()
        downstream.emit(scaledBuffer)
    }
}
