/*
 * Continuation resumed into WebRtcManager.sendMessage, holding only the step label and the resumed
 * result.
 */
package cz.talsator.annie2.peerconnection;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "cz.talsator.annie2.stream2.peerconnection.PeerConnectionManager",
   f = "PeerConnectionManager.kt",
   l = {107},
   m = "onStatesChanged-s9ExJzY"
)
final class OnStatesChangedContinuation extends ContinuationImpl {
   int label;
   Object result;
   final WebRtcManager manager;

   OnStatesChangedContinuation(WebRtcManager manager, Continuation completion) {
      super(completion);
      this.manager = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // After the sign bit is set, sendMessage is re-entered with this object so that it continues
      // at label.
      this.label |= Integer.MIN_VALUE;
      return this.manager.sendMessage(null, 0, null, this);
   }
}
