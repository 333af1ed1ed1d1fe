package cz.talsator.clones.ui.child

import cz.talsator.annie2.messaging.model.MotionState

internal suspend fun ChildViewModel.syncMotionState() {
    val state = state.value
    val status = state?.motionDetectionStatus?.value
    // A missing state or status counts as detecting, so detection defaults to on.
    val isDetecting = when (status?.state) {
        null,
        MotionState.On -> true
        MotionState.NotAvailable,
        MotionState.Off -> false
    }

    setMotionDetection(enable = isDetecting)
}
