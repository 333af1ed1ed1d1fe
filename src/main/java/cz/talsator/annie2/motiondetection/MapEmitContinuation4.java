/*
 * Keeps the suspended state of MotionPercentCollector.emit: label holds the resume point, result
 * the value the coroutine resumes with, and L$0 one local saved across suspension.
 */
package cz.talsator.annie2.motiondetection;

import kotlin.k0.Continuation;
import kotlin.k0.u.a.ContinuationImpl;
import kotlin.k0.u.a.DebugMetadata;

@DebugMetadata(
   f = "MotionDetection.kt",
   l = {137},
   m = "emit",
   c = "cz.talsator.annie2.stream2.motiondetection.MotionDetection$detectMotion$$inlined$map$4$2"
)
public final class MapEmitContinuation4 extends ContinuationImpl {
   int label;
   Object result;
   Object L$0;
   final MotionPercentCollector collector;

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // Setting the sign bit marks a resumption, so emit, handed this continuation and a null
      // value, continues from the point stored in label.
      this.label |= Integer.MIN_VALUE;
      return this.collector.emit(null, this);
   }

   public MapEmitContinuation4(MotionPercentCollector collector, Continuation continuation) {
      super(continuation);
      this.collector = collector;
   }
}
