/*
 * Suspended-call record for WebRtcManager.disconnect, storing its resume step in label, the value
 * it resumes with in result, and two locals that outlive the pause.
 */
package cz.talsator.annie2.peerconnection;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "cz.talsator.annie2.stream2.peerconnection.PeerConnectionManager",
   f = "PeerConnectionManager.kt",
   l = {158},
   m = "disconnect-Lt_GMWE$stream2_release"
)
final class DisconnectContinuation extends ContinuationImpl {
   int label;
   Object result;
   Object savedLocal0;
   Object savedLocal1;
   final WebRtcManager manager;

   DisconnectContinuation(WebRtcManager manager, Continuation completion) {
      super(completion);
      this.manager = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // With the sign bit set, disconnect treats this object as its own frame to continue rather
      // than wrapping it in a new one.
      this.label |= Integer.MIN_VALUE;
      return this.manager.disconnect(null, this);
   }
}
