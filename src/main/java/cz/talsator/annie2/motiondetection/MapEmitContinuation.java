/*
 * Keeps the suspended state of ScaleDownFrameCollector.emit: label holds the resume point, result
 * the value it resumes with, and L$0 one local saved across suspension.
 */
package cz.talsator.annie2.motiondetection;

import kotlin.k0.Continuation;
import kotlin.k0.u.a.ContinuationImpl;
import kotlin.k0.u.a.DebugMetadata;

@DebugMetadata(
   f = "MotionDetection.kt",
   l = {146},
   m = "emit",
   c = "cz.talsator.annie2.stream2.motiondetection.MotionDetection$detectMotion$$inlined$map$1$2"
)
public final class MapEmitContinuation extends ContinuationImpl {
   int label;
   Object result;
   Object L$0;
   final ScaleDownFrameCollector collector;

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit of label flags this continuation as resumed, so emit, called again with it
      // and a null value, continues from label rather than starting over.
      this.label |= Integer.MIN_VALUE;
      return this.collector.emit(null, this);
   }

   public MapEmitContinuation(ScaleDownFrameCollector collector, Continuation continuation) {
      super(continuation);
      this.collector = collector;
   }
}
