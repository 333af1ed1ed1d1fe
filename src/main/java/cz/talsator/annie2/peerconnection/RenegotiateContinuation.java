/*
 * Continuation for PeerSession.renegotiateIfAllowed that keeps only the step label and the resumed
 * result, with no saved locals.
 */
package cz.talsator.annie2.peerconnection;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "cz.talsator.annie2.stream2.peerconnection.PeerConnectionWrapper",
   f = "PeerConnectionWrapper.kt",
   l = {500},
   m = "renegotiate$stream2_release"
)
final class RenegotiateContinuation extends ContinuationImpl {
   int label;
   Object result;
   final PeerSession peerSession;

   RenegotiateContinuation(PeerSession peerSession, Continuation completion) {
      super(completion);
      this.peerSession = peerSession;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks re-entry, so renegotiateIfAllowed resumes at the stored step.
      this.label |= Integer.MIN_VALUE;
      return this.peerSession.renegotiateIfAllowed(this);
   }
}
