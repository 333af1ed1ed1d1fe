/*
 * Saves the place of PeerSession.handleAnswer while it is suspended: label selects the next step,
 * result holds the resumed value, and savedLocal0 and savedLocal1 preserve two locals.
 */
package cz.talsator.annie2.peerconnection;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "cz.talsator.annie2.stream2.peerconnection.PeerConnectionWrapper",
   f = "PeerConnectionWrapper.kt",
   l = {556, 557},
   m = "handleWebRtcAnswerMessage"
)
final class HandleWebRtcAnswerMessageContinuation extends ContinuationImpl {
   int label;
   Object result;
   Object savedLocal0;
   Object savedLocal1;
   final PeerSession peerSession;

   HandleWebRtcAnswerMessageContinuation(PeerSession peerSession, Continuation completion) {
      super(completion);
      this.peerSession = peerSession;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Re-entering handleAnswer with the sign bit set on label resumes that saved step instead of
      // beginning the handling again.
      this.label |= Integer.MIN_VALUE;
      return this.peerSession.handleAnswer(null, this);
   }
}
