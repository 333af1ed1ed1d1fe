// Stand-in for the native, patched WebRTC Android library (org.webrtc), which cannot run on a JVM: a data channel. Negotiated channels with the same id on two connected peer connections pass their
// messages to each other.
package org.webrtc;

import java.nio.ByteBuffer;

public class DataChannel {
    public static class Init {
        public boolean ordered = true;
        public int maxRetransmitTimeMs = -1;
        public int maxRetransmits = -1;
        public String protocol = "";
        public boolean negotiated;
        public int id = -1;
    }

    public static class Buffer {
        public final ByteBuffer data;
        public final boolean binary;

        public Buffer(ByteBuffer data, boolean binary) {
            this.data = data;
            this.binary = binary;
        }
    }

    public interface Observer {
        void onBufferedAmountChange(long previousAmount);

        void onStateChange();

        void onMessage(Buffer buffer);
    }

    public enum State { CONNECTING, OPEN, CLOSING, CLOSED }

    private final PeerConnection owner;
    private final String label;
    private final int id;
    private volatile State state = State.CONNECTING;
    private volatile Observer observer;

    DataChannel(PeerConnection owner, String label, int id) {
        this.owner = owner;
        this.label = label;
        this.id = id;
    }

    public String label() {
        return label;
    }

    public int id() {
        return id;
    }

    public State state() {
        return state;
    }

    public long bufferedAmount() {
        // Always 0 here, and onBufferedAmountChange is never called, whereas the real channel
        // reports the bytes still queued to send.
        return 0;
    }

    public void registerObserver(Observer observer) {
        this.observer = observer;
    }

    public void unregisterObserver() {
        this.observer = null;
    }

    public boolean send(Buffer buffer) {
        if (state != State.OPEN) return false;
        DataChannel remote = owner.remoteChannel(id);
        if (remote == null) return false;
        ByteBuffer copy = ByteBuffer.allocate(buffer.data.remaining());
        copy.put(buffer.data.duplicate()).flip();
        Buffer delivered = new Buffer(copy, buffer.binary);
        PeerConnection.NETWORK.execute(() -> {
            Observer o = remote.observer;
            if (o != null && remote.state == State.OPEN) o.onMessage(delivered);
        });
        return true;
    }

    void setState(State newState) {
        if (state == newState || state == State.CLOSED) return;
        state = newState;
        Observer o = observer;
        if (o != null) o.onStateChange();
    }

    public void close() {
        // Goes straight to CLOSED, without the CLOSING state the real channel passes through
        // first.
        setState(State.CLOSED);
    }

    public void dispose() {
        state = State.CLOSED;
        observer = null;
    }
}
