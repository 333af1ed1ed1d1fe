/*
 * Feeds synthetic 320×240 frames to Camera2Capturer.pushFrame and reads the motion scores that
 * AudioVideoMediaManager.acquireVideo emits as a flow. A plain grey frame is repeated until no
 * score arrives for a second, and the last score must be zero. A frame with a bright rectangle
 * must then produce a positive score within 10 s. Collection runs on Dispatchers.Default into an
 * unbounded channel, so the test can wait with timeouts.
 */
package cz.talsator.annie2.webrtc2

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.webrtc.Camera2Capturer
import org.webrtc.EglBase
import org.webrtc.JavaI420Buffer
import org.webrtc.PeerConnectionFactory
import org.webrtc.VideoFrame

/** The child's camera frames, through the media manager's motion scores. */
@RunWith(RobolectricTestRunner::class)
class MotionDetectionTest {

    private fun frame(square: Boolean): VideoFrame {
        // Only the Y plane is written; the U and V planes keep whatever allocate left in them.
        val buffer = JavaI420Buffer.allocate(320, 240)
        val y = buffer.dataY
        for (row in 0 until 240) for (col in 0 until 320) {
            // The rectangle covers rows 60 to 179 and columns 80 to 239, 120 × 160 = 19,200 of the
            // 76,800 pixels, a quarter of the frame.
            val inSquare = square && row in 60 until 180 && col in 80 until 240
            // The index row × 320 + col assumes a Y stride equal to the width; 250 becomes the
            // signed byte -6, but the stored bits still read as luma 250.
            y.put(row * 320 + col, (if (inSquare) 250 else 40).toByte())
        }
        // Rotation 0, with a nanosecond timestamp as VideoFrame expects.
        return VideoFrame(buffer, 0, System.nanoTime())
    }

    @Test
    fun framesThatDifferReportMotionAndEqualFramesDoNot() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT)
        shadowOf(characteristics).set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, intArrayOf())
        shadowOf(context.getSystemService(CameraManager::class.java)).addCamera("0", characteristics)
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(context).createInitializationOptions())
        val media = AudioVideoMediaManager(context, PeerConnectionFactory.builder().createPeerConnectionFactory(), EglBase.create())

        val scores = Channel<Double>(Channel.UNLIMITED)
        val collector = launch(Dispatchers.Default) { media.acquireVideo("test").collect { scores.send(it) } }
        // The same picture again and again: the background model learns it.
        var last: Double? = null
        withTimeout(20_000) {
            // Keeps pushing frames, waiting up to 200 ms after each, until the first score
            // arrives.
            while (last == null) {
                Camera2Capturer.pushFrame(frame(square = false))
                last = withTimeoutOrNull(200) { scores.receive() }
            }
            repeat(20) { Camera2Capturer.pushFrame(frame(square = false)) }
            // Drains scores until none comes for a second; the elvis break ends the loop, leaving
            // last as the final score.
            while (true) last = withTimeoutOrNull(1_000) { scores.receive() } ?: break
        }
        assertEquals(0.0, last!!, 0.0)

        Camera2Capturer.pushFrame(frame(square = true))
        val motion = withTimeoutOrNull(10_000) {
            var score = scores.receive()
            // Skips any zero scores still queued from the flat frames before the rectangle's
            // score.
            while (score == 0.0) score = scores.receive()
            score
        }
        assertTrue("a bright square appears: $motion", motion != null && motion > 0.0)

        // The collector is cancelled before the video is released.
        collector.cancel()
        media.releaseVideo("test", true)
    }
}
