/*
 * Passes each received frame bitmap to the fragment's view model to save as a screenshot.
 */
package cz.talsator.clones.ui.parent

import android.graphics.Bitmap

class ScreenshotFrameHandler(private val fragment: ParentFragment) {
    suspend fun onFrame(bitmap: Bitmap) {
        fragment.viewModel.saveScreenshot(bitmap)
    }
}
