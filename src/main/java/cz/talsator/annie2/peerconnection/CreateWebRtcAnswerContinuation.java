/*
 * Keeps the paused state of PeerSession.createAnswer between resumptions: three saved slots hold
 * its locals across suspensions, result receives the resumed value and label selects the step.
 */
package cz.talsator.annie2.peerconnection;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "cz.talsator.annie2.stream2.peerconnection.PeerConnectionWrapper",
   f = "PeerConnectionWrapper.kt",
   l = {752, 753, 754, 871},
   m = "createWebRtcAnswer"
)
final class CreateWebRtcAnswerContinuation extends ContinuationImpl {
   int label;
   Object result;
   Object savedLocal0;
   Object savedLocal1;
   Object savedLocal2;
   final PeerSession peerSession;

   CreateWebRtcAnswerContinuation(PeerSession peerSession, Continuation completion) {
      super(completion);
      this.peerSession = peerSession;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flags label with the sign bit before re-entering createAnswer, which is how a resumption
      // is told apart from a new call.
      this.label |= Integer.MIN_VALUE;
      return this.peerSession.createAnswer(null, this);
   }
}
