/*
 * Records where PeerSession.initializeConnection paused, keeping two locals, the step index in
 * label and the value it is resumed with in result.
 */
package cz.talsator.annie2.peerconnection;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "cz.talsator.annie2.stream2.peerconnection.PeerConnectionWrapper",
   f = "PeerConnectionWrapper.kt",
   l = {515, 519, 843},
   m = "initConnection"
)
final class InitConnectionContinuation extends ContinuationImpl {
   int label;
   Object result;
   Object savedLocal0;
   Object savedLocal1;
   final PeerSession peerSession;

   InitConnectionContinuation(PeerSession peerSession, Continuation completion) {
      super(completion);
      this.peerSession = peerSession;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // initializeConnection receives only this continuation, and the sign bit on label tells it
      // to reuse the state held here.
      this.label |= Integer.MIN_VALUE;
      return this.peerSession.initializeConnection(this);
   }
}
