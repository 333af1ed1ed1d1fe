/*
 * Keeps the paused state of WebRtcManager.connect: label records which step to resume at, result
 * takes the value handed back on resumption, and savedLocal0 and savedLocal1 keep locals that must
 * survive a suspension.
 */
package cz.talsator.annie2.peerconnection;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "cz.talsator.annie2.stream2.peerconnection.PeerConnectionManager",
   f = "PeerConnectionManager.kt",
   l = {134, 138},
   m = "connectTo-Lt_GMWE$stream2_release"
)
final class ConnectToContinuation extends ContinuationImpl {
   int label;
   Object result;
   Object savedLocal0;
   Object savedLocal1;
   final WebRtcManager manager;

   ConnectToContinuation(WebRtcManager manager, Continuation completion) {
      super(completion);
      this.manager = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit so connect knows it is resuming this object rather than starting a new
      // call.
      this.label |= Integer.MIN_VALUE;
      return this.manager.connect(null, this);
   }
}
