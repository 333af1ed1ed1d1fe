// Stand-in for the native, patched WebRTC Android library (org.webrtc), which cannot run on a JVM: a peer
// connection. It writes and reads SDP text (one m-section per transceiver, plus one for data channels), walks the
// signalling states, gathers one loopback host candidate, and connects to the peer connection of this JVM whose SDP
// origin it holds as remote description once both sides are stable; then negotiated data channels with equal ids open
// and pass messages, and what the local track of a transceiver carries reaches the receiver track of the peer's transceiver with the same mid while the
// direction of the one sends and that of the other receives. Callbacks run on one "signaling_thread", as in the library.
package org.webrtc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PeerConnection {
    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum PeerConnectionState { NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public enum AdapterType { UNKNOWN, ETHERNET, WIFI, CELLULAR, VPN, LOOPBACK, ADAPTER_TYPE_ANY }

    public enum SdpSemantics { PLAN_B, UNIFIED_PLAN }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        default void onConnectionChange(PeerConnectionState newState) {
        }

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        default void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
        }

        default void onTrack(RtpTransceiver transceiver) {
        }
    }

    public static class IceServer {
        public final List<String> urls;
        public final String username;
        public final String password;

        private IceServer(List<String> urls, String username, String password) {
            this.urls = urls;
            this.username = username;
            this.password = password;
        }

        public static Builder builder(String url) {
            return new Builder(Collections.singletonList(url));
        }

        public static Builder builder(List<String> urls) {
            return new Builder(urls);
        }

        @Override
        public String toString() {
            return urls + " [" + username + ":" + password + "]";
        }

        public static class Builder {
            private final List<String> urls;
            private String username = "";
            private String password = "";

            Builder(List<String> urls) {
                this.urls = urls;
            }

            public Builder setUsername(String username) {
                this.username = username;
                return this;
            }

            public Builder setPassword(String password) {
                this.password = password;
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer(urls, username, password);
            }
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public SdpSemantics sdpSemantics = SdpSemantics.UNIFIED_PLAN;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    static final ExecutorService SIGNALING = Executors.newSingleThreadExecutor(r -> daemon(r, "signaling_thread"));
    static final ExecutorService NETWORK = Executors.newSingleThreadExecutor(r -> daemon(r, "network_thread"));
    private static final Map<String, PeerConnection> REGISTRY = new ConcurrentHashMap<>();
    private static final Random RANDOM = new Random();

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    private final String sessionId = String.valueOf(RANDOM.nextLong() & Long.MAX_VALUE);
    private int sdpVersion = 1;
    private int nextMid;
    private volatile Observer observer;
    private final List<RtpTransceiver> transceivers = Collections.synchronizedList(new ArrayList<>());
    private final Map<Integer, DataChannel> channels = new ConcurrentHashMap<>();
    private String dataMid;
    private volatile SessionDescription localDescription;
    private volatile SessionDescription remoteDescription;
    private volatile String remoteSessionId;
    private volatile PeerConnection connectedPeer;
    private final List<IceCandidate> remoteCandidates = Collections.synchronizedList(new ArrayList<>());
    private volatile SignalingState signalingState = SignalingState.STABLE;
    private volatile PeerConnectionState connectionState = PeerConnectionState.NEW;
    private volatile IceConnectionState iceConnectionState = IceConnectionState.NEW;
    private volatile IceGatheringState iceGatheringState = IceGatheringState.NEW;

    PeerConnection(RTCConfiguration configuration, Observer observer) {
        this.observer = observer;
        REGISTRY.put(sessionId, this);
    }

    // One m-section of an SDP text.
    private static final class Section {
        String kind;
        String mid;
        RtpTransceiver.RtpTransceiverDirection direction = RtpTransceiver.RtpTransceiverDirection.SEND_RECV;
    }

    private static String origin(String sdp) {
        for (String line : sdp.split("\r?\n")) {
            if (line.startsWith("o=")) return line.split(" ")[1];
        }
        return null;
    }

    private static List<Section> sections(String sdp) {
        List<Section> result = new ArrayList<>();
        Section current = null;
        for (String line : sdp.split("\r?\n")) {
            if (line.startsWith("m=")) {
                current = new Section();
                current.kind = line.substring(2, line.indexOf(' '));
                result.add(current);
            } else if (current != null && line.startsWith("a=mid:")) {
                current.mid = line.substring(6);
            } else if (current != null) {
                for (RtpTransceiver.RtpTransceiverDirection d : RtpTransceiver.RtpTransceiverDirection.values()) {
                    if (line.equals("a=" + d.sdp())) current.direction = d;
                }
            }
        }
        return result;
    }

    private String header() {
        return "v=0\r\no=- " + sessionId + " " + (sdpVersion++) + " IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n";
    }

    private static String media(String kind, String mid, RtpTransceiver.RtpTransceiverDirection direction) {
        String proto = kind.equals("audio") ? "audio 9 UDP/TLS/RTP/SAVPF 111" : "video 9 UDP/TLS/RTP/SAVPF 96";
        return "m=" + proto + "\r\nc=IN IP4 0.0.0.0\r\na=mid:" + mid + "\r\na=" + direction.sdp() + "\r\n";
    }

    private static String application(String mid) {
        return "m=application 9 UDP/DTLS/SCTP webrtc-datachannel\r\nc=IN IP4 0.0.0.0\r\na=mid:" + mid + "\r\na=sctp-port:5000\r\n";
    }

    private RtpTransceiver byMid(String mid) {
        synchronized (transceivers) {
            for (RtpTransceiver t : transceivers) if (mid.equals(t.mid)) return t;
        }
        return null;
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        SIGNALING.execute(() -> {
            if (signalingState == SignalingState.CLOSED || signalingState == SignalingState.HAVE_REMOTE_OFFER) {
                sdpObserver.onCreateFailure("CreateOffer called in state " + signalingState);
                return;
            }
            StringBuilder sdp = new StringBuilder(header());
            synchronized (transceivers) {
                for (RtpTransceiver t : transceivers) {
                    if (t.mid == null) t.mid = String.valueOf(nextMid++);
                    sdp.append(media(t.kind(), t.mid, t.getDirection()));
                }
            }
            if (!channels.isEmpty() && dataMid == null) dataMid = String.valueOf(nextMid++);
            if (dataMid != null) sdp.append(application(dataMid));
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp.toString()));
        });
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        SIGNALING.execute(() -> {
            SessionDescription remote = remoteDescription;
            if (signalingState != SignalingState.HAVE_REMOTE_OFFER || remote == null) {
                sdpObserver.onCreateFailure("CreateAnswer called in state " + signalingState);
                return;
            }
            StringBuilder sdp = new StringBuilder(header());
            for (Section s : sections(remote.description)) {
                if (s.kind.equals("application")) {
                    sdp.append(application(s.mid));
                } else {
                    RtpTransceiver t = byMid(s.mid);
                    RtpTransceiver.RtpTransceiverDirection local = t.getDirection();
                    RtpTransceiver.RtpTransceiverDirection offered = s.direction.reversed();
                    sdp.append(media(s.kind, s.mid, RtpTransceiver.RtpTransceiverDirection.of(
                            local.sends() && offered.sends(), local.receives() && offered.receives())));
                }
            }
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdp.toString()));
        });
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        SIGNALING.execute(() -> {
            SignalingState next;
            if (sdp.type == SessionDescription.Type.OFFER
                    && (signalingState == SignalingState.STABLE || signalingState == SignalingState.HAVE_LOCAL_OFFER)) {
                next = SignalingState.HAVE_LOCAL_OFFER;
            } else if ((sdp.type == SessionDescription.Type.ANSWER || sdp.type == SessionDescription.Type.PRANSWER)
                    && signalingState == SignalingState.HAVE_REMOTE_OFFER) {
                next = SignalingState.STABLE;
                for (Section s : sections(sdp.description)) {
                    RtpTransceiver t = s.mid == null ? null : byMid(s.mid);
                    if (t != null) t.currentDirection = s.direction;
                }
            } else {
                sdpObserver.onSetFailure("Failed to set local " + sdp.type.canonicalForm() + " sdp: Called in wrong state: " + signalingState);
                return;
            }
            localDescription = sdp;
            changeSignaling(next);
            sdpObserver.onSetSuccess();
            gather();
            tryConnect();
        });
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        SIGNALING.execute(() -> {
            List<Section> sections = sections(sdp.description);
            List<RtpTransceiver> receiving = new ArrayList<>();
            SignalingState next;
            if (sdp.type == SessionDescription.Type.OFFER
                    && (signalingState == SignalingState.STABLE || signalingState == SignalingState.HAVE_REMOTE_OFFER)) {
                next = SignalingState.HAVE_REMOTE_OFFER;
                for (Section s : sections) {
                    if (s.kind.equals("application")) {
                        dataMid = s.mid;
                    } else if (byMid(s.mid) == null) {
                        associate(s);
                    }
                    try {
                        nextMid = Math.max(nextMid, Integer.parseInt(s.mid) + 1);
                    } catch (NumberFormatException ignored) {
                    }
                }
            } else if ((sdp.type == SessionDescription.Type.ANSWER || sdp.type == SessionDescription.Type.PRANSWER)
                    && signalingState == SignalingState.HAVE_LOCAL_OFFER) {
                next = SignalingState.STABLE;
                for (Section s : sections) {
                    RtpTransceiver t = s.mid == null ? null : byMid(s.mid);
                    if (t != null) t.currentDirection = s.direction.reversed();
                }
            } else {
                sdpObserver.onSetFailure("Failed to set remote " + sdp.type.canonicalForm() + " sdp: Called in wrong state: " + signalingState);
                return;
            }
            for (Section s : sections) {
                RtpTransceiver t = s.mid == null ? null : byMid(s.mid);
                if (t != null && s.direction.sends()) receiving.add(t);
            }
            remoteDescription = sdp;
            remoteSessionId = origin(sdp.description);
            changeSignaling(next);
            Observer o = observer;
            if (o != null) {
                for (RtpTransceiver t : receiving) {
                    o.onAddTrack(t.getReceiver(), new MediaStream[0]);
                    o.onTrack(t);
                }
            }
            sdpObserver.onSetSuccess();
            tryConnect();
        });
    }

    // A remote m-section takes a local transceiver of its kind that has no mid yet, or a new receive-only one.
    private void associate(Section s) {
        MediaStreamTrack.MediaType type = s.kind.equals("audio") ? MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO : MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO;
        synchronized (transceivers) {
            for (RtpTransceiver t : transceivers) {
                if (t.mid == null && t.getMediaType() == type) {
                    t.mid = s.mid;
                    return;
                }
            }
            RtpTransceiver created = new RtpTransceiver(this, type, RtpTransceiver.RtpTransceiverDirection.RECV_ONLY);
            created.mid = s.mid;
            transceivers.add(created);
        }
    }

    private void changeSignaling(SignalingState next) {
        if (signalingState == next) return;
        signalingState = next;
        Observer o = observer;
        if (o != null) o.onSignalingChange(next);
        // As in the library: what was added while an offer was open asks for negotiation once signalling is stable again.
        if (next == SignalingState.STABLE && unnegotiated()) negotiationNeeded();
    }

    private boolean unnegotiated() {
        synchronized (transceivers) {
            for (RtpTransceiver t : transceivers) if (t.mid == null) return true;
        }
        return !channels.isEmpty() && dataMid == null;
    }

    private void gather() {
        if (iceGatheringState != IceGatheringState.NEW) return;
        Observer o = observer;
        iceGatheringState = IceGatheringState.GATHERING;
        if (o != null) o.onIceGatheringChange(IceGatheringState.GATHERING);
        String mid;
        synchronized (transceivers) {
            mid = transceivers.isEmpty() || transceivers.get(0).mid == null ? (dataMid == null ? "0" : dataMid) : transceivers.get(0).mid;
        }
        IceCandidate candidate = new IceCandidate(mid, 0, "candidate:1 1 udp 2122260223 127.0.0.1 " + (50000 + RANDOM.nextInt(10000))
                + " typ host generation 0", "", AdapterType.LOOPBACK);
        if (o != null) o.onIceCandidate(candidate);
        iceGatheringState = IceGatheringState.COMPLETE;
        if (o != null) o.onIceGatheringChange(IceGatheringState.COMPLETE);
    }

    private boolean negotiated() {
        return signalingState == SignalingState.STABLE && localDescription != null && remoteDescription != null;
    }

    private void tryConnect() {
        if (connectedPeer != null || !negotiated()) return;
        PeerConnection peer = remoteSessionId == null ? null : REGISTRY.get(remoteSessionId);
        if (peer == null || !peer.negotiated() || !sessionId.equals(peer.remoteSessionId)) return;
        connectedPeer = peer;
        peer.connectedPeer = this;
        connected();
        peer.connected();
    }

    private void connected() {
        Observer o = observer;
        iceConnectionState = IceConnectionState.CHECKING;
        if (o != null) o.onIceConnectionChange(IceConnectionState.CHECKING);
        connectionState = PeerConnectionState.CONNECTING;
        if (o != null) o.onConnectionChange(PeerConnectionState.CONNECTING);
        iceConnectionState = IceConnectionState.CONNECTED;
        if (o != null) {
            o.onIceConnectionChange(IceConnectionState.CONNECTED);
            o.onIceConnectionReceivingChange(true);
        }
        connectionState = PeerConnectionState.CONNECTED;
        if (o != null) o.onConnectionChange(PeerConnectionState.CONNECTED);
        openChannels();
    }

    private void openChannels() {
        PeerConnection peer = connectedPeer;
        if (peer == null) return;
        for (DataChannel channel : channels.values()) {
            if (peer.channels.containsKey(channel.id())) channel.setState(DataChannel.State.OPEN);
        }
    }

    DataChannel remoteChannel(int id) {
        PeerConnection peer = connectedPeer;
        return peer == null ? null : peer.channels.get(id);
    }

    RtpTransceiver remoteTransceiver(String mid) {
        PeerConnection peer = connectedPeer;
        return peer == null ? null : peer.byMid(mid);
    }

    void negotiationNeeded() {
        SIGNALING.execute(() -> {
            Observer o = observer;
            if (o != null && signalingState == SignalingState.STABLE) o.onRenegotiationNeeded();
        });
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        if (remoteDescription == null || signalingState == SignalingState.CLOSED) return false;
        remoteCandidates.add(candidate);
        return true;
    }

    public boolean removeIceCandidates(IceCandidate[] candidates) {
        for (IceCandidate candidate : candidates) {
            if (candidate == null) continue;
            synchronized (remoteCandidates) {
                remoteCandidates.removeIf(c -> c.sdp.equals(candidate.sdp) && String.valueOf(c.sdpMid).equals(String.valueOf(candidate.sdpMid)));
            }
        }
        return true;
    }

    public RtpTransceiver addTransceiver(MediaStreamTrack.MediaType mediaType, RtpTransceiver.RtpTransceiverInit init) {
        RtpTransceiver transceiver = new RtpTransceiver(this, mediaType, init.direction);
        transceivers.add(transceiver);
        negotiationNeeded();
        return transceiver;
    }

    public List<RtpTransceiver> getTransceivers() {
        synchronized (transceivers) {
            return new ArrayList<>(transceivers);
        }
    }

    public DataChannel createDataChannel(String label, DataChannel.Init init) {
        int id = init.negotiated ? init.id : channels.size() * 2 + 1;
        DataChannel channel = new DataChannel(this, label, id);
        boolean first = channels.isEmpty() && dataMid == null;
        channels.put(id, channel);
        if (first) negotiationNeeded();
        SIGNALING.execute(() -> {
            PeerConnection peer = connectedPeer;
            if (peer != null && peer.channels.containsKey(id)) {
                channel.setState(DataChannel.State.OPEN);
                peer.channels.get(id).setState(DataChannel.State.OPEN);
            }
        });
        return channel;
    }

    public SessionDescription getLocalDescription() {
        return localDescription;
    }

    public SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    public SignalingState signalingState() {
        return signalingState;
    }

    public PeerConnectionState connectionState() {
        return connectionState;
    }

    public IceConnectionState iceConnectionState() {
        return iceConnectionState;
    }

    public IceGatheringState iceGatheringState() {
        return iceGatheringState;
    }

    public void close() {
        shutDown(true);
    }

    public void dispose() {
        shutDown(false);
    }

    // The peer of a closed connection loses it: its channels close and it reports DISCONNECTED.
    private void shutDown(boolean notify) {
        if (signalingState == SignalingState.CLOSED) return;
        Observer o = notify ? observer : null;
        observer = null;
        REGISTRY.remove(sessionId);
        signalingState = SignalingState.CLOSED;
        iceConnectionState = IceConnectionState.CLOSED;
        connectionState = PeerConnectionState.CLOSED;
        for (DataChannel channel : channels.values()) channel.setState(DataChannel.State.CLOSED);
        PeerConnection peer = connectedPeer;
        connectedPeer = null;
        SIGNALING.execute(() -> {
            if (o != null) {
                o.onSignalingChange(SignalingState.CLOSED);
                o.onIceConnectionChange(IceConnectionState.CLOSED);
                o.onConnectionChange(PeerConnectionState.CLOSED);
            }
            if (peer != null && peer.connectedPeer == this) peer.lostPeer();
        });
    }

    private void lostPeer() {
        connectedPeer = null;
        for (DataChannel channel : channels.values()) channel.setState(DataChannel.State.CLOSED);
        Observer o = observer;
        iceConnectionState = IceConnectionState.DISCONNECTED;
        connectionState = PeerConnectionState.DISCONNECTED;
        if (o != null) {
            o.onIceConnectionChange(IceConnectionState.DISCONNECTED);
            o.onConnectionChange(PeerConnectionState.DISCONNECTED);
        }
    }
}
