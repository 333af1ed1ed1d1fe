// Stand-in for the native, patched WebRTC Android library (org.webrtc), which cannot run on a JVM: an encoder factory.
package org.webrtc;

public interface VideoEncoderFactory {
    VideoCodecInfo[] getSupportedCodecs();
}
