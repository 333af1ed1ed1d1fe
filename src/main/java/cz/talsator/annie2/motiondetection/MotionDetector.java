package cz.talsator.annie2.motiondetection;

import android.annotation.SuppressLint;

import java.io.Closeable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.opencv.core.Mat;
import org.opencv.video.BackgroundSubtractorMOG2;
import org.webrtc.VideoTrack;

public final class MotionDetector implements Closeable {
   /**
    * Lazy, so the native subtractor and Mat exist only once the pipeline first asks for them.
    */
   private final Lazy subtractor$delegate = LazyKt.lazy(SubtractorFactory.INSTANCE);
   private final Lazy mat$delegate = LazyKt.lazy(NewMatFactory.INSTANCE);
   @Deprecated
   private static final Deferred<Boolean> initJob;
   private static final Companion Companion = new Companion(null);

   static {
      // Started once when the class loads; getInitJob lets callers wait for it to finish.
      initJob = BuildersKt.async(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, (Function2) new InitCoroutine());
   }

   // Chain: frames of the track -> scaled buffers -> I420 buffers -> filtered frames -> Mats -> motion scores
   @SuppressLint("LogNotTimber")
   public final Flow<Double> motionScores(VideoTrack track) {
      Intrinsics.checkNotNullParameter(track, "track");
      Flow $this$diff$iv = FlowKt.callbackFlow((Function2) new DetectMotionCoroutine(track));
      Flow $this$scaleDown$iv = new BufferFlow($this$diff$iv);
      Flow $this$asI420Buffer$iv = new I420BufferMapFlow($this$scaleDown$iv);
      Flow $this$framesOf$iv = new I420BufferFrameFlow($this$asI420Buffer$iv);
      Flow $this$asMat$iv = new MatFlow($this$framesOf$iv);
      // Frames flow from the track, get scaled down and converted to I420, are filtered, then
      // become Mats and finally motion scores.
      return FlowKt.flowOn(new MotionScoreFlow($this$asMat$iv, this), Dispatchers.getDefault());
   }

   @Override
   public void close() {
      // Frees the Mat's native memory; if no Mat existed yet, getMat creates one first.
      getMat().release();
   }

   private final BackgroundSubtractorMOG2 getSubtractor() {
      return (BackgroundSubtractorMOG2) this.subtractor$delegate.getValue();
   }

   private final Mat getMat() {
      return (Mat) this.mat$delegate.getValue();
   }

   /**
    * Every collection of motionScores on one instance shares this Mat and subtractor, so
    * concurrent collections see each other's state.
    */
   public static final Mat matOf(MotionDetector detection) {
      return detection.getMat();
   }

   public static final BackgroundSubtractorMOG2 subtractorOf(MotionDetector detection) {
      return detection.getSubtractor();
   }

   public static final Deferred<Boolean> getInitJob() {
      return initJob;
   }

   public static final Companion getCompanion() {
      return Companion;
   }
}
