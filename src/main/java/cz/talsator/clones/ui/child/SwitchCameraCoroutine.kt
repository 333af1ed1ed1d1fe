/*
 * Switches the camera and sends the new front/back orientation to the active session, logging any
 * failure.
 */
package cz.talsator.clones.ui.child

import timber.log.Timber

internal suspend fun ChildMonitorViewModel.switchCamera() {
    try {
        val isFrontCamera = mediaManager.switchCamera()
        pendingSettings.value?.let { linkSession ->
            linkSession.sendCameraOrientation(isFrontCamera)
        }
    } catch (e: Throwable) {
        Timber.w(e)
    }
}
