// Stand-in for the native, patched WebRTC Android library (org.webrtc), which cannot run on a JVM: a decoder factory.
package org.webrtc;

public interface VideoDecoderFactory {
    VideoCodecInfo[] getSupportedCodecs();
}
