/*
 * Continuation resumed into WebRtcManager.refreshPeer, carrying just label and result because no
 * locals are saved across its pause.
 */
package cz.talsator.annie2.peerconnection;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "cz.talsator.annie2.stream2.peerconnection.PeerConnectionManager",
   f = "PeerConnectionManager.kt",
   l = {175},
   m = "renegotiate-Lt_GMWE"
)
final class RenegotiateManagerContinuation extends ContinuationImpl {
   int label;
   Object result;
   final WebRtcManager manager;

   RenegotiateManagerContinuation(WebRtcManager manager, Continuation completion) {
      super(completion);
      this.manager = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Calls refreshPeer again with this object after flagging label, so the call picks up at the
      // stored step.
      this.label |= Integer.MIN_VALUE;
      return this.manager.refreshPeer(null, this);
   }
}
