/*
 * State for the suspending WebRtcManager.handleBrokenConnection; it saves no locals, only the step
 * counter and the resumed result, so nothing else crosses its suspension.
 */
package cz.talsator.annie2.peerconnection;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "cz.talsator.annie2.stream2.peerconnection.PeerConnectionManager",
   f = "PeerConnectionManager.kt",
   l = {395},
   m = "handleBrokenConnection-NgLRBLo"
)
final class HandleBrokenConnectionContinuation extends ContinuationImpl {
   int label;
   Object result;
   final WebRtcManager manager;

   HandleBrokenConnectionContinuation(WebRtcManager manager, Continuation completion) {
      super(completion);
      this.manager = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The flagged label makes the re-entered call continue where it paused.
      this.label |= Integer.MIN_VALUE;
      return this.manager.handleBrokenConnection(null, 0, this);
   }
}
