// Stand-in for the native, patched WebRTC Android library (org.webrtc), which cannot run on a JVM: the sending half of a transceiver.
package org.webrtc;

public class RtpSender {
    private final RtpTransceiver transceiver;
    private MediaStreamTrack track;

    RtpSender(RtpTransceiver transceiver) {
        this.transceiver = transceiver;
    }

    public boolean setTrack(MediaStreamTrack track, boolean takeOwnership) {
        if (this.track != null) this.track.senders.remove(this);
        this.track = track;
        if (track != null) track.senders.add(this);
        return true;
    }

    public MediaStreamTrack track() {
        return track;
    }

    MediaStreamTrack remoteTrack() {
        return transceiver.remoteTrack();
    }
}
