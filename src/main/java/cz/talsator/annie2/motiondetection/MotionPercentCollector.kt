/*
 * Runs each Mat through the detector's background subtractor into its foreground mask and emits
 * the share of nonzero mask pixels as a percentage.
 */
package cz.talsator.annie2.motiondetection

import kotlinx.coroutines.flow.FlowCollector
import org.opencv.core.Core
import org.opencv.core.Mat

class MotionPercentCollector(
    private val downstream: FlowCollector<Double>,
    private val detector: MotionScoreFlow
) : FlowCollector<Mat> {
    override suspend fun emit(value: Mat) {
        MotionDetector.subtractorOf(detector.detector)
            .apply(value, MotionDetector.matOf(detector.detector))
        value.release()
        val motionPercent = MotionDetector.matOf(detector.detector).let { mat ->
            (Core.countNonZero(mat) * 100 / mat.size().area()).toDouble()
        }
        downstream.emit(motionPercent)
    }
}
