// Stand-in for the native, patched WebRTC Android library (org.webrtc), which cannot run on a JVM: the receiving half of a transceiver; its track carries what the remote side sends.
package org.webrtc;

public class RtpReceiver {
    private final MediaStreamTrack track;

    RtpReceiver(MediaStreamTrack track) {
        this.track = track;
    }

    public MediaStreamTrack track() {
        return track;
    }
}
