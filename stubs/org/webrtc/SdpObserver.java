// Stand-in for the native, patched WebRTC Android library (org.webrtc), which cannot run on a JVM: callback of SDP operations.
package org.webrtc;

public interface SdpObserver {
    void onCreateSuccess(SessionDescription sdp);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
