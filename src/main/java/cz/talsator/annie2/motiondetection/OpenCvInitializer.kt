/*
 * Loads OpenCV's native libraries, logging the attempt, and returns whether loading succeeded.
 */
package cz.talsator.annie2.motiondetection

import timber.log.Timber

import org.opencv.android.OpenCVLoader

internal class OpenCvInitializer {
    operator fun invoke(): Boolean {
        Timber.d("OpenCV init")
        return OpenCVLoader.initDebug()
    }
}
