/*
 * Holds the paused state of PeerSession.setLocalDescription: one saved local, the step index, and
 * the value it resumes with.
 */
package cz.talsator.annie2.peerconnection;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "cz.talsator.annie2.stream2.peerconnection.PeerConnectionWrapper",
   f = "PeerConnectionWrapper.kt",
   l = {779},
   m = "setLocalSdp"
)
final class SetLocalSdpContinuation extends ContinuationImpl {
   int label;
   Object result;
   Object savedLocal0;
   final PeerSession peerSession;

   SetLocalSdpContinuation(PeerSession peerSession, Continuation completion) {
      super(completion);
      this.peerSession = peerSession;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit on label tells setLocalDescription that this object carries an earlier call's
      // progress.
      this.label |= Integer.MIN_VALUE;
      return this.peerSession.setLocalDescription(null, this);
   }
}
