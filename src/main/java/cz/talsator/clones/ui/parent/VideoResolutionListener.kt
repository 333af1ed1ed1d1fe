/*
 * Sets the activity's picture-in-picture aspect ratio from each WebRTC frame resolution it is told
 * about; first-frame events are ignored.
 */
package cz.talsator.clones.ui.parent

import android.util.Rational
import org.webrtc.RendererCommon

class VideoResolutionListener internal constructor(private val parentFragment: ParentFragment) : RendererCommon.RendererEvents {

    override fun onFirstFrameRendered() {

    }

    override fun onFrameResolutionChanged(width: Int, height: Int, rotation: Int) {

        // Swap width and height if the video was rotated.
        val rotated = rotation != 0 && rotation != 180

        // For example, 640x480 at rotation 90 gives 480/640, while at 0 or 180 it stays 640/480.
        val aspectRatio = if (rotated) {
            Rational(height, width)
        } else {
            Rational(width, height)
        }

        (parentFragment.activity as ParentActivity).pictureInPictureAspectRatio = aspectRatio
    }
}
