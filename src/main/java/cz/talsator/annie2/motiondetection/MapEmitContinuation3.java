/*
 * Keeps the suspended state of MatConverter.emit: label holds the resume point, result the value
 * the coroutine resumes with, and L$0 one local saved across suspension.
 */
package cz.talsator.annie2.motiondetection;

import kotlin.k0.Continuation;
import kotlin.k0.u.a.ContinuationImpl;
import kotlin.k0.u.a.DebugMetadata;

@DebugMetadata(
   f = "MotionDetection.kt",
   l = {144},
   m = "emit",
   c = "cz.talsator.annie2.stream2.motiondetection.MotionDetection$detectMotion$$inlined$map$3$2"
)
public final class MapEmitContinuation3 extends ContinuationImpl {
   int label;
   Object result;
   Object L$0;
   final MatConverter converter;

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit flags a resumption, so emit, called with this continuation and null, picks up
      // at the point stored in label.
      this.label |= Integer.MIN_VALUE;
      return this.converter.emit(null, this);
   }

   public MapEmitContinuation3(MatConverter converter, Continuation continuation) {
      super(continuation);
      this.converter = converter;
   }
}
