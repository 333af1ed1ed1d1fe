/*
 * Shows the motion-detection status on the fragment's motion icon. OFF and ON set static
 * drawables, while MOTION plays the raw motion animation and tints it white.
 */
package cz.talsator.clones.ui.child

import android.content.Context
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import cz.talsator.annie2.messaging.model.MotionDetectionStatus
import cz.talsator.annie2.messaging.model.MotionState
import cz.talsator.clones.binding.ChildFragmentBinding
import cz.talsator.clones.support.playAnimationIf
import cz.talsator.nancybabymonitor.R

/**
 * OFF and ON show static images; only MOTION plays the Lottie animation.
 */
internal fun updateMotionIcon(
    status: MotionDetectionStatus,
    binding: ChildFragmentBinding,
    context: Context
) {
    val animation = binding.motionAnimation
    when (status.state) {
        MotionState.OFF -> animation.setImageResource(R.drawable.motion_off)
        MotionState.ON -> animation.setImageResource(R.drawable.motion_on)
        MotionState.MOTION -> {
            animation.playAnimationIf(R.raw.motion)
            // KeyPath("**") matches every layer, so the whole animation is filtered white; the
            // callback is added again each time MOTION is shown.
            animation.addValueCallback(
                KeyPath("**"), LottieProperty.COLOR_FILTER,
                LottieValueCallback(
                    SimpleColorFilter(
                        ContextCompat.getColor(
                            context,
                            android.R.color.white
                        )
                    )
                )
            )
        }
    }
}
