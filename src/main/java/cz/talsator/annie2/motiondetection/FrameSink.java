package cz.talsator.annie2.motiondetection;

import kotlinx.coroutines.m4.ProducerScope;
import kotlinx.coroutines.m4.d0;

import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

final class FrameSink implements VideoSink {
   final ProducerScope $channel;

   @Override
   public final void onFrame(VideoFrame frame) {
      // Retained so the frame outlives this callback while it waits downstream; the consumer must
      // release it.
      frame.retain();
      d0.c(this.$channel, frame);
   }

   FrameSink(ProducerScope channel) {
      this.$channel = channel;
   }
}
