// Stand-in for org.opencv.android.OpenCVLoader (OpenCV's Android SDK), which the served org.openpnp:opencv jar lacks:
// it loads the natives that jar serves for this machine.
package org.opencv.android;

public class OpenCVLoader {
    public static boolean initDebug() {
        try {
            nu.pattern.OpenCV.loadLocally();
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}
