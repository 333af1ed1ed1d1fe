package cz.talsator.annie2.motiondetection;

import android.annotation.SuppressLint;

import java.io.Closeable;

import kotlin.Lazy;
import kotlin.n0.d.Intrinsics;
import kotlin.n0.d.Reflection;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.n4.Flow;
import kotlinx.coroutines.n4.m_2;

import org.opencv.core.Mat;
import org.opencv.video.BackgroundSubtractorMOG2;
import org.webrtc.VideoTrack;

public final class MotionDetection implements Closeable {
   /**
    * Lazy, so the native subtractor and Mat exist only once the pipeline first asks for them.
    */
   private final Lazy subtractor$delegate = kotlin.k_2.b(SubtractorFactory.INSTANCE);
   private final Lazy mat$delegate = kotlin.k_2.b(NewMatFactory.INSTANCE);
   @Deprecated
   private static final Deferred<Boolean> initJob;
   private static final Companion Companion = new Companion(null);

   static {
      Reflection.b(MotionDetection.class).c();
      // Started once when the class loads; getInitJob lets callers wait for it to finish.
      initJob = kotlinx.coroutines.i_2.b(GlobalScope.a, Dispatchers.b(), null, new InitCoroutine(null), 2, null);
   }

   // Chain: frames of the track -> scaled buffers -> I420 buffers -> filtered frames -> Mats -> motion scores
   @SuppressLint("LogNotTimber")
   public final Flow<Double> detectMotion(VideoTrack track) {
      Intrinsics.e(track, "track");
      Flow $this$diff$iv = m_2.g(new DetectMotionCoroutine(track, null));
      Flow $this$scaleDown$iv = new BufferFlow($this$diff$iv);
      Flow $this$asI420Buffer$iv = new I420BufferMapFlow($this$scaleDown$iv);
      Flow $this$framesOf$iv = new I420BufferFrameFlow($this$asI420Buffer$iv);
      Flow $this$asMat$iv = new MatFlow($this$framesOf$iv);
      // Frames flow from the track, get scaled down and converted to I420, are filtered, then
      // become Mats and finally motion scores.
      return m_2.x(new MotionScoreFlow($this$asMat$iv, this), Dispatchers.a());
   }

   @Override
   public void close() {
      // Frees the Mat's native memory; if no Mat existed yet, getMat creates one first.
      getMat().f();
   }

   private final BackgroundSubtractorMOG2 getSubtractor() {
      return (BackgroundSubtractorMOG2) this.subtractor$delegate.getValue();
   }

   private final Mat getMat() {
      return (Mat) this.mat$delegate.getValue();
   }

   /**
    * Every collection of detectMotion on one instance shares this Mat and subtractor, so
    * concurrent collections see each other's state.
    */
   public static final Mat matOf(MotionDetection detection) {
      return detection.getMat();
   }

   public static final BackgroundSubtractorMOG2 subtractorOf(MotionDetection detection) {
      return detection.getSubtractor();
   }

   public static final Deferred getInitJob() {
      return initJob;
   }

   public static final Companion getCompanion() {
      return Companion;
   }
}
