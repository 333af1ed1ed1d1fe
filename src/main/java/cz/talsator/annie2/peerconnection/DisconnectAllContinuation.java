/*
 * Holds the progress of WebRtcManager.disconnectAll while it waits: label is the resume point,
 * result is the delivered value, and two saved slots carry the locals it still needs afterwards.
 */
package cz.talsator.annie2.peerconnection;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "cz.talsator.annie2.stream2.peerconnection.PeerConnectionManager",
   f = "PeerConnectionManager.kt",
   l = {179},
   m = "disconnectAll$stream2_release"
)
final class DisconnectAllContinuation extends ContinuationImpl {
   int label;
   Object result;
   Object savedLocal0;
   Object savedLocal1;
   final WebRtcManager manager;

   DisconnectAllContinuation(WebRtcManager manager, Continuation completion) {
      super(completion);
      this.manager = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // disconnectAll takes no argument besides this continuation, and the sign bit tells it to
      // pick up from label.
      this.label |= Integer.MIN_VALUE;
      return this.manager.disconnectAll(this);
   }
}
