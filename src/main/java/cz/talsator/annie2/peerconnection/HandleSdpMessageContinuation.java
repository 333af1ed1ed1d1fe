/*
 * Continuation for WebRtcManager.handleSdp holding just the step label and the resumed result,
 * with no locals saved between its pauses.
 */
package cz.talsator.annie2.peerconnection;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "cz.talsator.annie2.stream2.peerconnection.PeerConnectionManager",
   f = "PeerConnectionManager.kt",
   l = {336, 340},
   m = "handleSDPMessage-NgLRBLo"
)
final class HandleSdpMessageContinuation extends ContinuationImpl {
   int label;
   Object result;
   final WebRtcManager manager;

   HandleSdpMessageContinuation(WebRtcManager manager, Continuation completion) {
      super(completion);
      this.manager = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit on label signals resumption before handleSdp is called back with this
      // continuation.
      this.label |= Integer.MIN_VALUE;
      return this.manager.handleSdp(null, null, this);
   }
}
