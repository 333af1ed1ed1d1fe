/*
 * A Flow of OpenCV Mat values. Collecting it sends the stored upstream flow through a
 * MatConverter, which wraps the downstream collector and also receives this flow. If the upstream
 * collect suspends, COROUTINE_SUSPENDED is passed back so the caller suspends; otherwise Unit is
 * returned.
 */
package cz.talsator.annie2.motiondetection;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import org.opencv.core.Mat;

public final class MatFlow implements Flow<Mat> {
   final Flow $this_asMat$inlined;

   @Override
   public Object collect(FlowCollector collector, Continuation continuation) {
      Object result = this.$this_asMat$inlined.collect(new MatConverter(collector, this), continuation);
      Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
      if (result == suspended) {
         return result;
      } else {
         return Unit.INSTANCE;
      }
   }

   public MatFlow(Flow $receiver) {
      this.$this_asMat$inlined = $receiver;
   }
}
