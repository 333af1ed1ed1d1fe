package cz.talsator.annie2.motiondetection;

import kotlin.Unit;
import kotlin.k0.Continuation;
import kotlin.k0.t.b;

import kotlinx.coroutines.n4.Flow;
import kotlinx.coroutines.n4.FlowCollector;

import org.opencv.core.Mat;

/**
 * Converts each filtered I420 buffer into an OpenCV Mat via MatConverter, on collection only.
 */
public final class MatFlow implements Flow<Mat> {
   final Flow $this_asMat$inlined;

   @Override
   public Object collect(FlowCollector collector, Continuation continuation) {
      Object result = this.$this_asMat$inlined.collect(new MatConverter(collector, this), continuation);
      Object suspended = b.d();
      // Suspended results go back untouched; finished ones become Unit.
      if (result == suspended) {
         return result;
      } else {
         return Unit.a;
      }
   }

   public MatFlow(Flow $receiver) {
      this.$this_asMat$inlined = $receiver;
   }
}
