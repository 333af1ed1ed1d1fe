/*
 * A shared no-argument function that returns a new, empty OpenCV Mat on every call, so callers
 * never share one.
 */
package cz.talsator.annie2.motiondetection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.opencv.core.Mat;

final class NewMatFactory extends Lambda<Mat> implements Function0<Mat> {
   public static final NewMatFactory INSTANCE = new NewMatFactory();

   @Override
   public final Mat invoke() {
      return new Mat();
   }

   NewMatFactory() {
      super(0);
   }
}
