package cz.talsator.clones.ui.child

/**
 * End monitoring for current service
 */
suspend fun ChildActivity.endMonitoringService() {
    // Stopping is delegated to the view model.
    viewModel.stopChildService()
}
