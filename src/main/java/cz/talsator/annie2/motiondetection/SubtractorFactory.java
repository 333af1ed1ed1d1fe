/*
 * A shared no-argument function that returns a new MOG2 background subtractor, made with the
 * library's default settings, each time it is invoked.
 */
package cz.talsator.annie2.motiondetection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.opencv.video.BackgroundSubtractorMOG2;
import org.opencv.video.Video;

final class SubtractorFactory extends Lambda<BackgroundSubtractorMOG2> implements Function0<BackgroundSubtractorMOG2> {
   public static final SubtractorFactory INSTANCE = new SubtractorFactory();

   @Override
   public final BackgroundSubtractorMOG2 invoke() {
      return Video.createBackgroundSubtractorMOG2();
   }

   SubtractorFactory() {
      super(0);
   }
}
