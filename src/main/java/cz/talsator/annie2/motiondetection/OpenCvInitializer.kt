package cz.talsator.annie2.motiondetection

import org.opencv.android.OpenCVLoader

/**
 * Callers can branch on the boolean, since it is the loader's own result.
 */
private class OpenCvInitializer {
    operator fun invoke(): Boolean {
        q.a.d_2.a("OpenCV init")
        return OpenCVLoader.a()
    }
}
