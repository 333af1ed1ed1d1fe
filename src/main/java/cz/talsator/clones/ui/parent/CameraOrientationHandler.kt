/*
 * Passes each received camera orientation status, with its held fragment, to ParentFragment's
 * static orientation update.
 */
package cz.talsator.clones.ui.parent

import cz.talsator.annie2.messaging.model.CameraOrientationStatus

class CameraOrientationHandler(private val fragment: ParentFragment) {
    fun onCameraOrientation(status: CameraOrientationStatus) {
        ParentFragment.updateCameraOrientation(fragment, status)
    }
}
