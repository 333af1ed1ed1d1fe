/*
 * Lookup table that turns a WebRTC PeerConnectionState into a fixed case number. Because of this,
 * results do not depend on the enum's ordinal order in whatever library is present at run time.
 */
package cz.talsator.annie2.core2.subject.slave.internal;

import org.webrtc.PeerConnection;

public abstract class PeerConnectionStateMapping {
    /**
     * Sized by the enum's constant count and indexed by ordinal(). NEW through CLOSED get 1 to 6
     * in that order, and any constant not set below stays 0.
     */
    public static final int[] $SwitchMap$org$webrtc$PeerConnection$PeerConnectionState = new int[PeerConnection.PeerConnectionState.values().length];

    static {
        $SwitchMap$org$webrtc$PeerConnection$PeerConnectionState[PeerConnection.PeerConnectionState.NEW.ordinal()] = 1;
        $SwitchMap$org$webrtc$PeerConnection$PeerConnectionState[PeerConnection.PeerConnectionState.CONNECTING.ordinal()] = 2;
        $SwitchMap$org$webrtc$PeerConnection$PeerConnectionState[PeerConnection.PeerConnectionState.CONNECTED.ordinal()] = 3;
        $SwitchMap$org$webrtc$PeerConnection$PeerConnectionState[PeerConnection.PeerConnectionState.DISCONNECTED.ordinal()] = 4;
        $SwitchMap$org$webrtc$PeerConnection$PeerConnectionState[PeerConnection.PeerConnectionState.FAILED.ordinal()] = 5;
        $SwitchMap$org$webrtc$PeerConnection$PeerConnectionState[PeerConnection.PeerConnectionState.CLOSED.ordinal()] = 6;
    }
}
