// Stand-in for the native, patched WebRTC Android library (org.webrtc), which cannot run on a JVM: a receiver of video frames.
package org.webrtc;

public interface VideoSink {
    void onFrame(VideoFrame frame);
}
