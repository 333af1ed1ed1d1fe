/*
 * Suspension record for WebRtcManager.reconnect, which keeps two locals across its pauses besides
 * the step label and the resumed result.
 */
package cz.talsator.annie2.peerconnection;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "cz.talsator.annie2.stream2.peerconnection.PeerConnectionManager",
   f = "PeerConnectionManager.kt",
   l = {146, 147},
   m = "reconnect-Lt_GMWE"
)
final class ReconnectContinuation extends ContinuationImpl {
   int label;
   Object result;
   Object savedLocal0;
   Object savedLocal1;
   final WebRtcManager manager;

   ReconnectContinuation(WebRtcManager manager, Continuation completion) {
      super(completion);
      this.manager = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit before the call lets reconnect tell this resumption from a new
      // reconnect request.
      this.label |= Integer.MIN_VALUE;
      return this.manager.reconnect(null, this);
   }
}
