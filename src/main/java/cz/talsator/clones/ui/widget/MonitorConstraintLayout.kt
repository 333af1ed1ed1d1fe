package cz.talsator.clones.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import cz.talsator.nancybabymonitor.R

/**
 * Layout that adds a custom state_video drawable state, so drawables whose selectors use that
 * state can change while video is shown.
 */
class MonitorConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var videoState = false

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Increase the size of the requested Drawable States by 1.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        // If the view is in video state, add that to the request.
        if (videoState) {
            // mergeDrawableStates writes into the array in place, which is why one extra slot is
            // reserved above.
            ViewGroup.mergeDrawableStates(drawableState, STATE_VIDEO_SET)
        }
        return drawableState
    }

    /** Set whether this view is in showing video state. */
    fun setVideoState(videoState: Boolean) {
        // Check that we're actually changing the state.
        if (videoState != this.videoState) {
            // Notify the View that the state has changed.
            this.videoState = videoState
            refreshDrawableState()
        }
    }

    companion object {
        @Suppress("DEPRECATION")
        private val STATE_VIDEO_SET = intArrayOf(R.attr.state_video)
    }
}
