/*
 * Mutable snapshot of one peer connection's peer-connection, signaling and ICE states, with Kotlin
 * data-class style copy, equality, hashing and toString. The peer and signaling states are
 * replaced through setters, while the IceState reference is final but itself mutable. A holder
 * therefore updates the fields in place and asks isConnected or isClosed for the overall status.
 * The no-argument constructor starts at NEW peer state, CLOSED signaling and a fresh default
 * IceState.
 */
package cz.talsator.annie2.webrtc;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.webrtc.PeerConnection;

public final class ConnectionStates {
    private PeerConnection.PeerConnectionState peerConnectionState;
    private final IceState iceState;
    private PeerConnection.SignalingState signalingState;

    public final boolean isClosed() {
        // All three layers must report CLOSED. For example, peer CLOSED and signaling CLOSED with
        // ICE still CHECKING gives false, and the default object (peer NEW) is not closed even
        // though its signaling starts CLOSED.
        return this.peerConnectionState == PeerConnection.PeerConnectionState.CLOSED && this.signalingState == PeerConnection.SignalingState.CLOSED && this.iceState.getIceConnectionState() == PeerConnection.IceConnectionState.CLOSED;
    }

    public final boolean isConnected() {
        // ICE state is not consulted here; only a CONNECTED peer state together with STABLE
        // signaling counts as connected.
        return this.peerConnectionState == PeerConnection.PeerConnectionState.CONNECTED && this.signalingState == PeerConnection.SignalingState.STABLE;
    }

    /**
     * Returns the held instance itself, so changes made through it alter this object's equals and
     * hashCode results.
     */
    public final IceState getIceState() {
        return this.iceState;
    }

    public final PeerConnection.PeerConnectionState getPeerConnectionState() {
        return this.peerConnectionState;
    }

    public final void setPeerConnectionState(PeerConnection.PeerConnectionState peerConnectionState) {
        Intrinsics.checkNotNullParameter(peerConnectionState, "<set-?>");
        this.peerConnectionState = peerConnectionState;
    }

    public final void setSignalingState(PeerConnection.SignalingState signalingState) {
        Intrinsics.checkNotNullParameter(signalingState, "<set-?>");
        this.signalingState = signalingState;
    }


    public ConnectionStates(PeerConnection.PeerConnectionState peerConnection, PeerConnection.SignalingState signaling, IceState ice) {
        Intrinsics.checkNotNullParameter(peerConnection, "peerConnection");
        Intrinsics.checkNotNullParameter(signaling, "signaling");
        Intrinsics.checkNotNullParameter(ice, "ice");
        this.peerConnectionState = peerConnection;
        this.signalingState = signaling;
        this.iceState = ice;
    }

    public ConnectionStates() {
        // Mask 7 sets bits 1, 2 and 4, so all three arguments take their defaults and the null
        // placeholders are ignored.
        this(null, null, null, 7, null);
    }

    public ConnectionStates(PeerConnection.PeerConnectionState peerConnectionState, PeerConnection.SignalingState signalingState, IceState iceState, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Each set mask bit replaces one argument with a default: bit 1 gives peer state NEW, bit
        // 2 gives signaling CLOSED, and bit 4 gives a new IceState built with mask 15 (all its
        // defaults). For example, mask 2 keeps the given peer state and ice but forces signaling
        // to CLOSED.
        this((mask & 1) != 0 ? PeerConnection.PeerConnectionState.NEW : peerConnectionState, (mask & 2) != 0 ? PeerConnection.SignalingState.CLOSED : signalingState, (mask & 4) != 0 ? new IceState(null, null, null, null, 15, null) : iceState);
    }

    /**
     * Here a set bit means "keep this object's value". For example, mask 4 with a new peer state
     * and signaling state reuses the same IceState reference, so the copy and the original share
     * one mutable ICE state.
     */
    public static ConnectionStates copy$default(ConnectionStates connectionStates, PeerConnection.PeerConnectionState peerConnectionState, PeerConnection.SignalingState signalingState, IceState iceState, int mask, Object obj) {
        if ((mask & 1) != 0) {
            peerConnectionState = connectionStates.peerConnectionState;
        }
        if ((mask & 2) != 0) {
            signalingState = connectionStates.signalingState;
        }
        if ((mask & 4) != 0) {
            iceState = connectionStates.iceState;
        }
        return connectionStates.copy(peerConnectionState, signalingState, iceState);
    }

    public final ConnectionStates copy(PeerConnection.PeerConnectionState peerConnection, PeerConnection.SignalingState signaling, IceState ice) {
        Intrinsics.checkNotNullParameter(peerConnection, "peerConnection");
        Intrinsics.checkNotNullParameter(signaling, "signaling");
        Intrinsics.checkNotNullParameter(ice, "ice");
        return new ConnectionStates(peerConnection, signaling, ice);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof ConnectionStates)) {
                return false;
            }
            ConnectionStates connectionStates = (ConnectionStates) other;
            // IceState is compared by its own equals, which compares candidate sets by content
            // rather than by identity.
            if (!Intrinsics.areEqual(this.peerConnectionState, connectionStates.peerConnectionState) || !Intrinsics.areEqual(this.signalingState, connectionStates.signalingState) || !Intrinsics.areEqual(this.iceState, connectionStates.iceState)) {
                return false;
            }
            return true;
        }
        return true;
    }

    public int hashCode() {
        PeerConnection.PeerConnectionState peerConnectionState = this.peerConnectionState;
        int iceHash = 0;
        // Uses the usual 31-multiplier combination of the three fields. The result changes
        // whenever a setter or the shared IceState mutates, so an instance mutated while stored in
        // a hashed collection is no longer found there.
        int hashCode = (peerConnectionState != null ? peerConnectionState.hashCode() : 0) * 31;
        PeerConnection.SignalingState signalingState = this.signalingState;
        int hashCode2 = (hashCode + (signalingState != null ? signalingState.hashCode() : 0)) * 31;
        IceState iceState = this.iceState;
        if (iceState != null) {
            iceHash = iceState.hashCode();
        }
        return hashCode2 + iceHash;
    }

    public String toString() {
        return "States(peerConnection=" + this.peerConnectionState + ", signaling=" + this.signalingState + ", ice=" + this.iceState + ")";
    }
}
