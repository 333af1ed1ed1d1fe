package cz.talsator.clones.ui.child

import q.a.d_2

internal suspend fun ChildViewModel.switchCamera() {
    // Failures are only logged; without a session the orientation isn't sent.
    try {
        val isFrontCamera = mediaManager.switchCamera()
        pendingSettings.value?.let { linkSession ->
            linkSession.sendCameraOrientation(isFrontCamera)
        }
    } catch (e: Throwable) {
        d_2.m(e)
    }
}
