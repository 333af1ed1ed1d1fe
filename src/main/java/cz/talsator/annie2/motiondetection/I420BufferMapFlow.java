/*
 * A Flow of VideoFrame.I420Buffer. Each collect wraps the downstream collector in an
 * I420Converter, which also gets this flow, and runs the stored upstream flow through that
 * converter. A suspended upstream collect is reported by passing COROUTINE_SUSPENDED back to the
 * caller; a completed one by returning Unit.
 */
package cz.talsator.annie2.motiondetection;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import org.webrtc.VideoFrame;

public final class I420BufferMapFlow implements Flow<VideoFrame.I420Buffer> {
   final Flow $this_asI420Buffer$inlined;

   @Override
   public Object collect(FlowCollector collector, Continuation continuation) {
      Object result = this.$this_asI420Buffer$inlined.collect(new I420Converter(collector, this), continuation);
      Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
      if (result == suspended) {
         return result;
      } else {
         return Unit.INSTANCE;
      }
   }

   public I420BufferMapFlow(Flow $receiver) {
      this.$this_asI420Buffer$inlined = $receiver;
   }
}
