// Stand-in for the native, patched WebRTC Android library (org.webrtc), which cannot run on a JVM: a transceiver (Unified Plan).
package org.webrtc;

import java.util.UUID;

/**
 * Models a transceiver inside the JVM rather than sending media over a network as the library
 * does: remoteTrack reaches the connected peer's transceiver with the same mid through the owning
 * PeerConnection, and gives null unless this direction sends, mid is set and that peer's direction
 * receives; setDirection calls the owner's negotiationNeeded only when the value changes.
 */
public class RtpTransceiver {
    public enum RtpTransceiverDirection {
        SEND_RECV, SEND_ONLY, RECV_ONLY, INACTIVE;

        boolean sends() {
            return this == SEND_RECV || this == SEND_ONLY;
        }

        boolean receives() {
            return this == SEND_RECV || this == RECV_ONLY;
        }

        static RtpTransceiverDirection of(boolean send, boolean recv) {
            return send ? (recv ? SEND_RECV : SEND_ONLY) : (recv ? RECV_ONLY : INACTIVE);
        }

        RtpTransceiverDirection reversed() {
            return of(receives(), sends());
        }

        String sdp() {
            switch (this) {
                case SEND_RECV: return "sendrecv";
                case SEND_ONLY: return "sendonly";
                case RECV_ONLY: return "recvonly";
                default: return "inactive";
            }
        }
    }

    public static final class RtpTransceiverInit {
        final RtpTransceiverDirection direction;

        public RtpTransceiverInit() {
            this(RtpTransceiverDirection.SEND_RECV);
        }

        public RtpTransceiverInit(RtpTransceiverDirection direction) {
            this.direction = direction;
        }
    }

    private final PeerConnection owner;
    private final MediaStreamTrack.MediaType mediaType;
    private final RtpSender sender = new RtpSender(this);
    private final RtpReceiver receiver;
    private volatile RtpTransceiverDirection direction;
    volatile RtpTransceiverDirection currentDirection;
    volatile String mid;

    RtpTransceiver(PeerConnection owner, MediaStreamTrack.MediaType mediaType, RtpTransceiverDirection direction) {
        this.owner = owner;
        this.mediaType = mediaType;
        this.direction = direction;
        String id = UUID.randomUUID().toString();
        this.receiver = new RtpReceiver(mediaType == MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO ? new AudioTrack(id) : new VideoTrack(id));
    }

    public MediaStreamTrack.MediaType getMediaType() {
        return mediaType;
    }

    public String getMid() {
        return mid;
    }

    public RtpSender getSender() {
        return sender;
    }

    public RtpReceiver getReceiver() {
        return receiver;
    }

    public RtpTransceiverDirection getDirection() {
        return direction;
    }

    public RtpTransceiverDirection getCurrentDirection() {
        return currentDirection;
    }

    public void setDirection(RtpTransceiverDirection direction) {
        if (this.direction != direction) {
            this.direction = direction;
            owner.negotiationNeeded();
        }
    }

    // The track of the connected peer's transceiver with the same mid, while this one's direction sends and that one's receives.
    MediaStreamTrack remoteTrack() {
        RtpTransceiver remote = !direction.sends() || mid == null ? null : owner.remoteTransceiver(mid);
        return remote == null || !remote.direction.receives() ? null : remote.receiver.track();
    }

    String kind() {
        return mediaType == MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO ? "audio" : "video";
    }
}
