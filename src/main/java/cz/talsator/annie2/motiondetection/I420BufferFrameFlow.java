/*
 * A Flow of VideoFrame.I420Buffer. Collecting it collects the stored upstream flow through a
 * FrameReleaseFilter, which wraps the downstream collector and receives this flow too. When the
 * upstream collect returns COROUTINE_SUSPENDED, that marker is returned unchanged so the caller
 * suspends; any other result becomes Unit.
 */
package cz.talsator.annie2.motiondetection;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import org.webrtc.VideoFrame;

public final class I420BufferFrameFlow implements Flow<VideoFrame.I420Buffer> {
   final Flow $this_framesOf$inlined;

   @Override
   public Object collect(FlowCollector collector, Continuation continuation) {
      Object result = this.$this_framesOf$inlined.collect(new FrameReleaseFilter(collector, this), continuation);
      Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
      if (result == suspended) {
         return result;
      } else {
         return Unit.INSTANCE;
      }
   }

   public I420BufferFrameFlow(Flow $receiver) {
      this.$this_framesOf$inlined = $receiver;
   }
}
