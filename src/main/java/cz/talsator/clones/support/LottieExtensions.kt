package cz.talsator.clones.support

import com.airbnb.lottie.LottieAnimationView

/**
 * When condition is false, the view is left untouched, including its visibility. Otherwise the
 * animation is set before the view is made visible.
 */
fun LottieAnimationView.playAnimationIf(animationFile: Int, condition: Boolean = true) {
    if (condition) {
        setAnimation(animationFile)
        playAnimation()
        visibility = android.view.View.VISIBLE
    }
}
