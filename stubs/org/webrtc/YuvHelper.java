// Stand-in for the native, patched WebRTC Android library (org.webrtc), which cannot run on a JVM: libyuv helpers.
package org.webrtc;

import java.nio.ByteBuffer;

public class YuvHelper {
    /** Copies the planes Y, U, V one after another into dst; rotation other than 0 is not done by this stand-in. */
    public static void I420Rotate(ByteBuffer srcY, int srcStrideY, ByteBuffer srcU, int srcStrideU, ByteBuffer srcV,
                                  int srcStrideV, ByteBuffer dst, int srcWidth, int srcHeight, int rotationMode) {
        dst.put(srcY.duplicate());
        dst.put(srcU.duplicate());
        dst.put(srcV.duplicate());
    }
}
