/*
 * Gesture listener that turns each single tap on the video renderer into a performClick call.
 */
package cz.talsator.clones.ui.parent;

import android.view.GestureDetector;
import android.view.MotionEvent;

import org.webrtc.SurfaceViewRenderer;

public final class TapClickListener extends GestureDetector.SimpleOnGestureListener {

    final SurfaceViewRenderer renderer;

    TapClickListener(SurfaceViewRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        renderer.performClick();
        // Returning true reports the tap as consumed.
        return true;
    }
}
