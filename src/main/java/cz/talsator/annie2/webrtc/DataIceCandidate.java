/*
 * Value wrapper around a WebRTC IceCandidate. It copies the candidate's mid, line index, SDP text,
 * server URL and adapter type into fields that drive equality and hashing, so equal candidates
 * collapse to one entry in sets such as IceState's. When built from an IceCandidate it also keeps
 * that object for getIceCandidate; the field-by-field constructor leaves it null.
 */
package cz.talsator.annie2.webrtc;

import kotlin.jvm.internal.Intrinsics;

import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;

public final class DataIceCandidate {
    /**
     * Not part of equals, hashCode or toString. Two wrappers with equal copied fields are equal
     * even if they hold different IceCandidate objects, or if one holds none.
     */
    private IceCandidate iceCandidate;
    private final String sdpMid;
    private final int sdpMLineIndex;
    private final String sdp;
    private final String serverUrl;
    private final PeerConnection.AdapterType adapterType;

    public final IceCandidate getIceCandidate() {
        return this.iceCandidate;
    }

    /**
     * adapterType is the only reference argument not checked for null, so it may be absent.
     */
    public DataIceCandidate(String sdpMid, int sdpMLineIndex, String sdp, String serverUrl, PeerConnection.AdapterType adapterType) {
        Intrinsics.checkNotNullParameter(sdpMid, "sdpMid");
        Intrinsics.checkNotNullParameter(sdp, "sdp");
        Intrinsics.checkNotNullParameter(serverUrl, "serverUrl");
        this.sdpMid = sdpMid;
        this.sdpMLineIndex = sdpMLineIndex;
        this.sdp = sdp;
        this.serverUrl = serverUrl;
        this.adapterType = adapterType;
    }


    public DataIceCandidate(IceCandidate candidate) {
        // Java requires this delegating call to come first, so the candidate's fields are read and
        // validated by the primary constructor before the checks below run; afterwards the
        // original object is kept.
        this(candidate.sdpMid, candidate.sdpMLineIndex, candidate.sdp, candidate.serverUrl, candidate.adapterType);
        Intrinsics.checkNotNullParameter(candidate, "iceCandidate");
        String sdpMid = candidate.sdpMid;
        Intrinsics.checkNotNullExpressionValue(sdpMid, "iceCandidate.sdpMid");
        String sdp = candidate.sdp;
        Intrinsics.checkNotNullExpressionValue(sdp, "iceCandidate.sdp");
        String serverUrl = candidate.serverUrl;
        Intrinsics.checkNotNullExpressionValue(serverUrl, "iceCandidate.serverUrl");
        this.iceCandidate = candidate;
    }

    public boolean equals(Object other) {
        if (this != other) {
            return other instanceof DataIceCandidate && Intrinsics.areEqual(this.sdpMid, ((DataIceCandidate) other).sdpMid) && this.sdpMLineIndex == ((DataIceCandidate) other).sdpMLineIndex && Intrinsics.areEqual(this.sdp, ((DataIceCandidate) other).sdp) && Intrinsics.areEqual(this.serverUrl, ((DataIceCandidate) other).serverUrl) && Intrinsics.areEqual(this.adapterType, ((DataIceCandidate) other).adapterType);
        }
        return true;
    }

    public int hashCode() {
        String sdpMid = this.sdpMid;
        int adapterTypeHash = 0;
        // Folds the fields in order sdpMid, sdpMLineIndex, sdp, serverUrl, adapterType,
        // multiplying by 31 between steps, matching the fields compared in equals.
        int hashCode = (Integer.hashCode(this.sdpMLineIndex) + ((sdpMid != null ? sdpMid.hashCode() : 0) * 31)) * 31;
        String sdp = this.sdp;
        int hashCode2 = (hashCode + (sdp != null ? sdp.hashCode() : 0)) * 31;
        String serverUrl = this.serverUrl;
        int hashCode3 = (hashCode2 + (serverUrl != null ? serverUrl.hashCode() : 0)) * 31;
        PeerConnection.AdapterType adapterType = this.adapterType;
        if (adapterType != null) {
            adapterTypeHash = adapterType.hashCode();
        }
        return hashCode3 + adapterTypeHash;
    }

    public String toString() {
        return "DataIceCandidate(sdpMid=" + this.sdpMid + ", sdpMLineIndex=" + this.sdpMLineIndex + ", sdp=" + this.sdp + ", serverUrl=" + this.serverUrl + ", adapterType=" + this.adapterType + ")";
    }
}
