package cz.talsator.annie2.motiondetection;

import kotlin.Unit;
import kotlin.k0.Continuation;
import kotlin.k0.t.b;

import kotlinx.coroutines.n4.Flow;
import kotlinx.coroutines.n4.FlowCollector;

import org.webrtc.VideoFrame;

/**
 * Lazily wraps the raw frame flow; no work starts until collect is called, then
 * ScaleDownFrameCollector handles each item.
 */
public final class BufferFlow implements Flow<VideoFrame.Buffer> {
   final Flow $this_scaleDown$inlined;

   @Override
   public Object collect(FlowCollector collector, Continuation continuation) {
      Object result = this.$this_scaleDown$inlined.collect(new ScaleDownFrameCollector(collector, this), continuation);
      Object suspended = b.d();
      // Pass the suspension marker through, else report completion with Unit.
      if (result == suspended) {
         return result;
      } else {
         return Unit.a;
      }
   }

   public BufferFlow(Flow $receiver) {
      this.$this_scaleDown$inlined = $receiver;
   }
}
