package cz.talsator.clones.ui.child

// Runs when the motion detection switch of the settings fragment is toggled.
internal suspend fun ChildMonitorSettingsFragment.MotionDetectionCheckedListener.`MotionDetectionToggleContinuation`(
    isChecked: Boolean
) {
    // Suspends until the child service is bound before switching detection.
    ChildMonitorSettingsFragment.viewModelOf(fragment).setMotionDetection(isChecked)
}
