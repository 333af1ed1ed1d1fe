/*
 * A VideoSink that pushes each incoming frame into a coroutine channel, blocking the calling
 * thread until the channel accepts it.
 */
package cz.talsator.annie2.motiondetection;

import kotlinx.coroutines.channels.ChannelsKt;
import kotlinx.coroutines.channels.ProducerScope;

import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

final class FrameSink implements VideoSink {
   final ProducerScope $channel;

   @Override
   public final void onFrame(VideoFrame frame) {
      // The extra reference keeps the frame alive after onFrame returns, while it waits in the
      // channel. If sendBlocking throws, that reference is released before rethrowing, so the
      // frame is not leaked.
      frame.retain();
      try {
         ChannelsKt.sendBlocking(this.$channel, frame);
      } catch (Throwable t) {
         frame.release();
         throw t;
      }
   }

   FrameSink(ProducerScope channel) {
      this.$channel = channel;
   }
}
