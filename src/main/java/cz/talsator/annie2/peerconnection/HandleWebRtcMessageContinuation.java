/*
 * Resumable state for WebRtcManager.handleMessage, with two saved locals, the step label and the
 * resumed result; the manager reference is what invokeSuspend calls back into.
 */
package cz.talsator.annie2.peerconnection;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "cz.talsator.annie2.stream2.peerconnection.PeerConnectionManager",
   f = "PeerConnectionManager.kt",
   l = {302, 306},
   m = "handleWebRtcMessage"
)
final class HandleWebRtcMessageContinuation extends ContinuationImpl {
   int label;
   Object result;
   Object savedLocal0;
   Object savedLocal1;
   final WebRtcManager manager;

   HandleWebRtcMessageContinuation(WebRtcManager manager, Continuation completion) {
      super(completion);
      this.manager = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit is how handleMessage recognizes this object as a resumption.
      this.label |= Integer.MIN_VALUE;
      return this.manager.handleMessage(null, this);
   }
}
