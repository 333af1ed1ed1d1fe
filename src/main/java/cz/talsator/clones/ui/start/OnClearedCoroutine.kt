package cz.talsator.clones.ui.start

internal suspend fun StartViewModel.OnClearedCoroutine() {
    // Suspends until the rests deferred completes, then sends this view model's string.
    this.restsDeferred
        .await()
        .sendMessage(this.toString())
}
