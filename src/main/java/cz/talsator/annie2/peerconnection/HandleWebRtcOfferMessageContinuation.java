/*
 * Minimal continuation for PeerSession.handleOffer: no locals survive its suspension, so only
 * label and result are kept alongside the owning session.
 */
package cz.talsator.annie2.peerconnection;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "cz.talsator.annie2.stream2.peerconnection.PeerConnectionWrapper",
   f = "PeerConnectionWrapper.kt",
   l = {548},
   m = "handleWebRtcOfferMessage"
)
final class HandleWebRtcOfferMessageContinuation extends ContinuationImpl {
   int label;
   Object result;
   final PeerSession peerSession;

   HandleWebRtcOfferMessageContinuation(PeerSession peerSession, Continuation completion) {
      super(completion);
      this.peerSession = peerSession;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flagging label and then calling handleOffer with this object continues the offer handling
      // at the stored step.
      this.label |= Integer.MIN_VALUE;
      return this.peerSession.handleOffer(null, this);
   }
}
