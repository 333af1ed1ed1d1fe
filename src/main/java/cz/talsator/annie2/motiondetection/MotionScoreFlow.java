/*
 * A Flow of Double values built over an upstream flow. On collect it wraps the downstream
 * collector in a MotionPercentCollector, which also receives this flow, and collects the upstream
 * through it. It passes COROUTINE_SUSPENDED back when the upstream suspends. The MotionDetector
 * given at construction is kept and exposed through getDetector.
 */
package cz.talsator.annie2.motiondetection;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MotionScoreFlow implements Flow<Double> {
   final Flow $this_motionScores;
   final MotionDetector this$0;

   @Override
   public Object collect(FlowCollector collector, Continuation continuation) {
      Object result = this.$this_motionScores.collect(new MotionPercentCollector(collector, this), continuation);
      Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
      if (result == suspended) {
         return result;
      } else {
         return Unit.INSTANCE;
      }
   }

   public final MotionDetector getDetector() {
      return this.this$0;
   }

   public MotionScoreFlow(Flow $receiver, MotionDetector detection) {
      this.$this_motionScores = $receiver;
      this.this$0 = detection;
   }
}
