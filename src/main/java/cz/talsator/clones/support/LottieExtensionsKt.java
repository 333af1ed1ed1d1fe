/*
 * Lottie helpers that start an animation only when a condition holds, plus the variant used when
 * the condition is left out.
 */
package cz.talsator.clones.support;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.n0.d.Intrinsics;

public abstract class LottieExtensionsKt {

    /**
     * When condition is false the view is left as it was, including its visibility. Visibility 0
     * is View.VISIBLE.
     */
    public static final void playAnimationIf(LottieAnimationView $this$play, int animationFile, boolean condition) {
        Intrinsics.e($this$play, "$this$play");
        if (condition) {
            $this$play.setAnimation(animationFile);
            $this$play.s();
            $this$play.setVisibility(0);
        }
    }

    // Bit 1 of the mask means the condition was omitted and defaults to true.
    public static void playAnimationIf$default(LottieAnimationView view, int animationFile, boolean condition, int mask, Object handler) {
        // With mask 2 the condition becomes true whatever was passed. With mask 0 the passed value
        // is used.
        if ((mask & 2) != 0) {
            condition = true;
        }

        playAnimationIf(view, animationFile, condition);
    }
}
