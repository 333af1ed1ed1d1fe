package cz.talsator.clones.ui.start

internal suspend fun StartViewModel.OnClearedCoroutine() {
    // Suspends until the discovery completes, then drops this view model's connection.
    this.restsDeferred
        .await()
        .disconnectFromDevice(this.toString())
}
