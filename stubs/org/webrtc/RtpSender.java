// Stand-in for the native, patched WebRTC Android library (org.webrtc), which cannot run on a JVM: the sending half of a transceiver.
package org.webrtc;

public class RtpSender {
    private MediaStreamTrack track;

    public boolean setTrack(MediaStreamTrack track, boolean takeOwnership) {
        this.track = track;
        return true;
    }

    public MediaStreamTrack track() {
        return track;
    }
}
