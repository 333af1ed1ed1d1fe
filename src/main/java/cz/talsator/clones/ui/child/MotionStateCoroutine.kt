package cz.talsator.clones.ui.child

import cz.talsator.annie2.messaging.model.MotionState

internal suspend fun ChildMonitorViewModel.syncMotionState() {
    val state = deviceState.value
    val status = state?.motionDetectionStatus?.value
    // The icon toggles detection: off (or no status yet) turns it on, on or in motion turns it off.
    val enable = when (status?.state) {
        null,
        MotionState.OFF -> true
        MotionState.ON,
        MotionState.MOTION -> false
    }

    setMotionDetection(enable)
}
