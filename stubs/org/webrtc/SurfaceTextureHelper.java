// Stand-in for the native, patched WebRTC Android library (org.webrtc), which cannot run on a JVM: the capture thread's texture helper.
package org.webrtc;

public class SurfaceTextureHelper {
    private SurfaceTextureHelper() {
    }

    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper();
    }

    public void dispose() {
    }
}
