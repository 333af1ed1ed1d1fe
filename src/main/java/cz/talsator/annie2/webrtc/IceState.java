/*
 * Mutable ICE status of one connection: its connection and gathering states plus sets of local and
 * remote candidates. The states change through setters, and the candidate sets are handed out
 * directly, so callers add and remove candidates in place. ConnectionStates holds one instance and
 * reads its connection state in isClosed. Default construction gives NEW states and empty
 * synchronized, insertion-ordered sets, where duplicate DataIceCandidate values collapse by value
 * equality.
 */
package cz.talsator.annie2.webrtc;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.webrtc.PeerConnection;

public final class IceState {
    private PeerConnection.IceConnectionState iceConnectionState;
    private PeerConnection.IceGatheringState iceGatheringState;
    /**
     * Returned without copying. With default construction the set is a
     * Collections.synchronizedSet, which guards single calls, but iteration must be done while
     * synchronized on the set itself.
     */
    private final Set<DataIceCandidate> localCandidates;
    private final Set<DataIceCandidate> remoteCandidates;

    public final Set<DataIceCandidate> getLocalCandidates() {
        return this.localCandidates;
    }

    public final Set<DataIceCandidate> getRemoteCandidates() {
        return this.remoteCandidates;
    }

    public final PeerConnection.IceConnectionState getIceConnectionState() {
        return this.iceConnectionState;
    }

    public final void setIceConnectionState(PeerConnection.IceConnectionState peerConnectionState) {
        Intrinsics.checkNotNullParameter(peerConnectionState, "<set-?>");
        this.iceConnectionState = peerConnectionState;
    }

    /**
     * The given sets are stored as they are, so the caller's set object and this state share the
     * same contents.
     */
    public IceState(PeerConnection.IceConnectionState iceConnectionState, PeerConnection.IceGatheringState iceGatheringState, Set<DataIceCandidate> localCandidates, Set<DataIceCandidate> remoteCandidates) {
        Intrinsics.checkNotNullParameter(iceConnectionState, "state");
        Intrinsics.checkNotNullParameter(iceGatheringState, "gathering");
        Intrinsics.checkNotNullParameter(localCandidates, "localCandidates");
        Intrinsics.checkNotNullParameter(remoteCandidates, "remoteCandidates");
        this.iceConnectionState = iceConnectionState;
        this.iceGatheringState = iceGatheringState;
        this.localCandidates = localCandidates;
        this.remoteCandidates = remoteCandidates;
    }


    public final void setIceGatheringState(PeerConnection.IceGatheringState peerConnectionState) {
        Intrinsics.checkNotNullParameter(peerConnectionState, "<set-?>");
        this.iceGatheringState = peerConnectionState;
    }

    public IceState(PeerConnection.IceConnectionState iceConnectionState, PeerConnection.IceGatheringState iceGatheringState, Set localCandidates, Set remoteCandidates, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask bits 1, 2, 4 and 8 select the default for the connection state, gathering state,
        // local set and remote set respectively. Mask 15 defaults all four, and each default set
        // is a separate new instance, so local and remote never alias.
        this((mask & 1) != 0 ? PeerConnection.IceConnectionState.NEW : iceConnectionState, (mask & 2) != 0 ? PeerConnection.IceGatheringState.NEW : iceGatheringState, (mask & 4) != 0 ? Collections.synchronizedSet(new LinkedHashSet()) : localCandidates, (mask & 8) != 0 ? Collections.synchronizedSet(new LinkedHashSet()) : remoteCandidates);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof IceState)) {
                return false;
            }
            IceState otherState = (IceState) other;
            // Set equality ignores insertion order, so two states holding the same candidates
            // added in different orders are equal.
            if (!Intrinsics.areEqual(this.iceConnectionState, otherState.iceConnectionState) || !Intrinsics.areEqual(this.iceGatheringState, otherState.iceGatheringState) || !Intrinsics.areEqual(this.localCandidates, otherState.localCandidates) || !Intrinsics.areEqual(this.remoteCandidates, otherState.remoteCandidates)) {
                return false;
            }
            return true;
        }
        return true;
    }

    public int hashCode() {
        PeerConnection.IceConnectionState iceConnectionState = this.iceConnectionState;
        int remoteHash = 0;
        // Set hash codes sum their elements' hashes, so adding or removing a candidate changes
        // this hash and, through it, the hash of any ConnectionStates holding this state.
        int hashCode = (iceConnectionState != null ? iceConnectionState.hashCode() : 0) * 31;
        PeerConnection.IceGatheringState iceGatheringState = this.iceGatheringState;
        int hashCode2 = (hashCode + (iceGatheringState != null ? iceGatheringState.hashCode() : 0)) * 31;
        Set<DataIceCandidate> localCandidates = this.localCandidates;
        int hashCode3 = (hashCode2 + (localCandidates != null ? localCandidates.hashCode() : 0)) * 31;
        Set<DataIceCandidate> remoteCandidates = this.remoteCandidates;
        if (remoteCandidates != null) {
            remoteHash = remoteCandidates.hashCode();
        }
        return hashCode3 + remoteHash;
    }

    public String toString() {
        return "IceState(state=" + this.iceConnectionState + ", gathering=" + this.iceGatheringState + ", localCandidates=" + this.localCandidates + ", remoteCandidates=" + this.remoteCandidates + ")";
    }
}
