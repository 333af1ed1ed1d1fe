package cz.talsator.annie2.core2.subject.slave.internal

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits one Boolean per level received, forwarding repeated equal results too.
 */
internal class MotionThresholdCollector(
    private val collector: FlowCollector<Boolean>,
    t: DistinctBooleanFlow
) : FlowCollector<Double> {
    override suspend fun emit(value: Double) {
        // A level of 20 or more counts as motion
        collector.emit(value >= 20)
    }
}
