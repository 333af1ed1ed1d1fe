/*
 * A Flow of VideoFrame.Buffer. On each collect it wraps the downstream collector in a
 * ScaleDownFrameCollector and collects the stored upstream flow through it. If that upstream
 * collect suspends, the COROUTINE_SUSPENDED marker is handed back so the caller suspends as well;
 * otherwise Unit is returned.
 */
package cz.talsator.annie2.motiondetection;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import org.webrtc.VideoFrame;

public final class BufferFlow implements Flow<VideoFrame.Buffer> {
   final Flow $this_scaleDown$inlined;

   @Override
   public Object collect(FlowCollector collector, Continuation continuation) {
      Object result = this.$this_scaleDown$inlined.collect(new ScaleDownFrameCollector(collector, this), continuation);
      Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
      if (result == suspended) {
         return result;
      } else {
         return Unit.INSTANCE;
      }
   }

   public BufferFlow(Flow $receiver) {
      this.$this_scaleDown$inlined = $receiver;
   }
}
