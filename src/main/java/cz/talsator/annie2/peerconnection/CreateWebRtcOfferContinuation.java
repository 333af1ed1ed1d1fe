/*
 * Suspension state for PeerSession.createOffer, which needs only one saved local across its
 * pauses. Each instance is tied to one PeerSession and to the caller continuation it will
 * complete.
 */
package cz.talsator.annie2.peerconnection;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "cz.talsator.annie2.stream2.peerconnection.PeerConnectionWrapper",
   f = "PeerConnectionWrapper.kt",
   l = {726, 869},
   m = "createWebRtcOffer"
)
final class CreateWebRtcOfferContinuation extends ContinuationImpl {
   int label;
   Object result;
   Object savedLocal0;
   final PeerSession peerSession;

   CreateWebRtcOfferContinuation(PeerSession peerSession, Continuation completion) {
      super(completion);
      this.peerSession = peerSession;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks a resumption through the label sign bit, then calls createOffer again with this
      // object.
      this.label |= Integer.MIN_VALUE;
      return this.peerSession.createOffer(this);
   }
}
