package cz.talsator.annie2.motiondetection

import kotlinx.coroutines.flow.FlowCollector
import org.opencv.core.Core
import org.opencv.core.Mat

class MotionPercentCollector(
    private val downstream: FlowCollector<Double>,
    private val detector: MotionScoreFlow
) : FlowCollector<Mat> {
    override suspend fun emit(value: Mat) {
        // Both calls use the same per-detector mat, which the percentage below reads.
        MotionDetector.subtractorOf(detector.detector)
            .b(value, MotionDetector.matOf(detector.detector))
        value.f()
        // Multiplying by 100 before dividing gives a percentage, e.g. 300 of 1200 gives 25.
        val motionPercent = with(MotionDetector) {
            (Core.a(matOf(detector.detector)) * 100 / matOf(detector.detector).h().a()).toDouble()
        }
        downstream.emit(motionPercent)
    }
}
