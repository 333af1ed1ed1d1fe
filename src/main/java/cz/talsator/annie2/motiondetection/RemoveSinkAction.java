/*
 * A no-argument callback that, when invoked, detaches the stored VideoSink from the track held by
 * the DetectMotionCoroutine; invoke only calls removeSink and returns Unit.
 */
package cz.talsator.annie2.motiondetection;

import kotlin.Unit;
import kotlin.n0.c.Function0;
import kotlin.n0.d.Lambda;

import kotlinx.coroutines.m4.ProducerScope;

import org.webrtc.VideoSink;

final class RemoveSinkAction extends Lambda implements Function0 {
   final VideoSink $sink;
   final DetectMotionCoroutine coroutine;
   final ProducerScope $channel;

   public final void removeSink() {
      // The track is read from the coroutine at call time, so the sink is removed from whatever
      // $track holds then.
      this.coroutine.$track.removeSink(this.$sink);
   }

   @Override
   public Object invoke() {
      this.removeSink();
      return Unit.a;
   }

   RemoveSinkAction(VideoSink sink, DetectMotionCoroutine coroutine, ProducerScope channel) {
      super(0);
      this.$sink = sink;
      this.coroutine = coroutine;
      this.$channel = channel;
   }
}
