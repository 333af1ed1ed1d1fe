/*
 * Paused state of PeerSession.stopAudioVideo, which keeps three locals across suspensions, plus
 * label for the resume step and result for the resumed value.
 */
package cz.talsator.annie2.peerconnection;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "cz.talsator.annie2.stream2.peerconnection.PeerConnectionWrapper",
   f = "PeerConnectionWrapper.kt",
   l = {688, 689, 865},
   m = "stopAudioVideo"
)
final class StopAudioVideoContinuation extends ContinuationImpl {
   int label;
   Object result;
   Object savedLocal0;
   Object savedLocal1;
   Object savedLocal2;
   final PeerSession peerSession;

   StopAudioVideoContinuation(PeerSession peerSession, Continuation completion) {
      super(completion);
      this.peerSession = peerSession;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The flagged label together with this continuation lets stopAudioVideo continue midway
      // rather than restart.
      this.label |= Integer.MIN_VALUE;
      return this.peerSession.stopAudioVideo(null, this);
   }
}
