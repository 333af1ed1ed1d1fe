/*
 * Turns the callbacks of creating a WebRTC offer into the result of a suspended coroutine. When
 * the offer is created, the waiting coroutine resumes with its SessionDescription. When a create
 * or set fails, it resumes with a RuntimeException carrying the WebRTC error text. A successful
 * set only logs. Log lines carry the manager's thread name and the peer's UUID.
 */
package cz.talsator.annie2.webrtc2;


import java.util.UUID;

import kotlin.ResultKt;

import kotlinx.coroutines.CancellableContinuation;

import org.webrtc.PeerConnection;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

import cz.talsator.annie2.logging.Logger;

public final class OfferSdpObserver implements SdpObserver {
    /**
     * Coroutine suspended until the offer exists; it receives either the description or the
     * failure.
     */
    final CancellableContinuation<? super SessionDescription> $this_apply;
    final PeerConnectionManager this$0;
    /**
     * Peer identifier, used only in log messages.
     */
    final UUID $this_with;

    OfferSdpObserver(CancellableContinuation<? super SessionDescription> continuation, PeerConnectionManager peerConnectionManager, PeerConnection peerConnection, UUID uuid) {
        this.$this_apply = continuation;
        this.this$0 = peerConnectionManager;
        this.$this_with = uuid;
    }

    @Override // org.webrtc.SdpObserver
    public void onCreateFailure(String error) {
        // Once the waiting coroutine has been cancelled, the error is dropped instead of resumed.
        if (this.$this_apply.isCancelled()) {
            return;
        }
        CancellableContinuation<? super SessionDescription> continuation = this.$this_apply;
        RuntimeException runtimeException = new RuntimeException(error);
        // Wrapping the exception as a Kotlin failure result makes the suspended caller throw it
        // when it resumes.
        Object failure = ResultKt.createFailure(runtimeException);
        continuation.resumeWith(failure);
    }

    @Override // org.webrtc.SdpObserver
    public void onCreateSuccess(SessionDescription sessionDescription) {
        Logger.debug(PeerConnectionManager.threadName(this.this$0) + "\tCreate offer to " + this.$this_with + " success.");
        CancellableContinuation<? super SessionDescription> continuation = this.$this_apply;
        // The created description is handed on as the successful result value.
        continuation.resumeWith(sessionDescription);
    }

    @Override // org.webrtc.SdpObserver
    public void onSetFailure(String error) {
        if (this.$this_apply.isCancelled()) {
            return;
        }
        CancellableContinuation<? super SessionDescription> continuation = this.$this_apply;
        RuntimeException runtimeException = new RuntimeException(error);
        Object failure = ResultKt.createFailure(runtimeException);
        continuation.resumeWith(failure);
    }

    @Override // org.webrtc.SdpObserver
    public void onSetSuccess() {
        // A successful set only logs; the continuation gets no second value here.
        Logger.debug(PeerConnectionManager.threadName(this.this$0) + "\tSet offer to " + this.$this_with + " success.");
    }
}
