// Stand-in for the native, patched WebRTC Android library (org.webrtc), which cannot run on a JVM: the observer a capturer hands its frames to.
package org.webrtc;

public interface CapturerObserver {
    void onCapturerStarted(boolean success);

    void onCapturerStopped();

    void onFrameCaptured(VideoFrame frame);
}
