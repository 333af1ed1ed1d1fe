/*
 * Keeps the suspended state of FrameReleaseFilter.emit: label holds the resume point, result the
 * value the coroutine resumes with, and L$0 to L$2 the locals saved across suspension.
 */
package cz.talsator.annie2.motiondetection;

import kotlin.k0.Continuation;
import kotlin.k0.u.a.ContinuationImpl;
import kotlin.k0.u.a.DebugMetadata;

@DebugMetadata(
   f = "MotionDetection.kt",
   l = {135, 135},
   m = "emit",
   c = "cz.talsator.annie2.stream2.motiondetection.MotionDetection$detectMotion$$inlined$filter$1$2"
)
public final class FilterEmitContinuation extends ContinuationImpl {
   int label;
   Object result;
   Object L$0;
   Object L$1;
   Object L$2;
   final FrameReleaseFilter filter;

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // Setting the sign bit of label marks the continuation as resumed, so emit, called again
      // with it and a null value, can tell this apart from a fresh call.
      this.label |= Integer.MIN_VALUE;
      return this.filter.emit(null, this);
   }

   public FilterEmitContinuation(FrameReleaseFilter filter, Continuation continuation) {
      super(continuation);
      this.filter = filter;
   }
}
