package cz.talsator.annie2.motiondetection;

import kotlin.Unit;
import kotlin.k0.Continuation;
import kotlin.k0.t.b;

import kotlinx.coroutines.n4.Flow;
import kotlinx.coroutines.n4.FlowCollector;

/**
 * Final stage: MotionPercentCollector turns each Mat into a Double score, using this
 * MotionDetection's state.
 */
public final class MotionScoreFlow implements Flow<Double> {
   final Flow $this_motionScores;
   final MotionDetection this$0;

   @Override
   public Object collect(FlowCollector collector, Continuation continuation) {
      Object result = this.$this_motionScores.collect(new MotionPercentCollector(collector, this), continuation);
      Object suspended = b.d();
      if (result == suspended) {
         // Return the marker to suspend the caller; otherwise collection is done.
         return result;
      } else {
         return Unit.a;
      }
   }

   public MotionScoreFlow(Flow $receiver, MotionDetection detection) {
      this.$this_motionScores = $receiver;
      this.this$0 = detection;
   }
}
