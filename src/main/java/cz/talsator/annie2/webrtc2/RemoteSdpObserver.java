/*
 * Turns the callbacks of setting the remote session description into the result of a suspended
 * coroutine. A successful set resumes the waiting coroutine with Unit. A failed create or set
 * resumes it with a RuntimeException carrying the WebRTC error text, and a successful create only
 * logs. Log lines carry the manager's thread name.
 */
package cz.talsator.annie2.webrtc2;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuation;

import org.webrtc.PeerConnection;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

import cz.talsator.annie2.logging.Logger;

public final class RemoteSdpObserver implements SdpObserver {
    /**
     * Coroutine suspended until the remote description has been applied.
     */
    final CancellableContinuation<? super Unit> $this_apply;
    final PeerConnectionManager this$0;

    RemoteSdpObserver(CancellableContinuation<? super Unit> continuation, PeerConnectionManager peerConnectionManager, PeerConnection peerConnection, SessionDescription sessionDescription) {
        this.$this_apply = continuation;
        this.this$0 = peerConnectionManager;
    }

    @Override // org.webrtc.SdpObserver
    public void onCreateFailure(String error) {
        // Failures reported after the waiting coroutine was cancelled are dropped rather than
        // resumed.
        if (this.$this_apply.isCancelled()) {
            return;
        }
        CancellableContinuation<? super Unit> continuation = this.$this_apply;
        RuntimeException runtimeException = new RuntimeException(error);
        // The failure result makes the suspended caller throw the exception when it resumes.
        Object failure = ResultKt.createFailure(runtimeException);
        continuation.resumeWith(failure);
    }

    @Override // org.webrtc.SdpObserver
    public void onCreateSuccess(SessionDescription sessionDescription) {
        // Only setting the description completes this observer's continuation, so a create success
        // is logged and nothing more.
        Logger.debug(PeerConnectionManager.threadName(this.this$0) + "\tCreate remote SDP success.");
    }

    @Override // org.webrtc.SdpObserver
    public void onSetFailure(String error) {
        if (this.$this_apply.isCancelled()) {
            return;
        }
        CancellableContinuation<? super Unit> continuation = this.$this_apply;
        RuntimeException runtimeException = new RuntimeException(error);
        Object failure = ResultKt.createFailure(runtimeException);
        continuation.resumeWith(failure);
    }

    @Override // org.webrtc.SdpObserver
    public void onSetSuccess() {
        Logger.debug(PeerConnectionManager.threadName(this.this$0) + "\tSet remote SDP success.");
        CancellableContinuation<? super Unit> continuation = this.$this_apply;
        Unit unit = Unit.INSTANCE;
        continuation.resumeWith(unit);
    }
}
