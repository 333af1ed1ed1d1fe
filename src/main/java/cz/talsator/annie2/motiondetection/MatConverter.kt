/*
 * Packs an I420 buffer's Y, U and V planes back to back into one direct ByteBuffer and wraps it as
 * a one-channel 8-bit Mat sized height by width.
 */
package cz.talsator.annie2.motiondetection

import java.nio.Buffer
import java.nio.ByteBuffer

import kotlinx.coroutines.flow.FlowCollector
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.webrtc.VideoFrame

/**
 * Assumes the input is an I420 frame from WebRTC
 */
class MatConverter(
    private val downstream: FlowCollector<Mat>,
    flow: MatFlow
) : FlowCollector<VideoFrame.I420Buffer> {
    override suspend fun emit(value: VideoFrame.I420Buffer) {
        val size = value.dataY.capacity() + value.dataU.capacity() + value.dataV.capacity()
        // Flip resets the position to zero so the Mat reads from the first Y byte.
        val byteBuffer = (ByteBuffer.allocateDirect(size)
            .put(value.dataY)
            .put(value.dataU)
            .put(value.dataV) as Buffer)
            .flip() as ByteBuffer
        val mat = Mat(value.height, value.width, CvType.CV_8UC1, byteBuffer)
        value.release()
        downstream.emit(mat)
    }
}
