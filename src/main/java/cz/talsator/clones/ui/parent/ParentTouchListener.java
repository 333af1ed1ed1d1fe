/*
 * Touch listener that sends each event to the fragment's zoom detector when the zoom group is
 * visible, and in every case to the held gesture detector.
 */
package cz.talsator.clones.ui.parent;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

import cz.talsator.clones.binding.ZoomControlsBinding;

final class ParentTouchListener implements View.OnTouchListener {

  final GestureDetectorCompat gestureDetector;
  final ParentFragment fragment;

  ParentTouchListener(GestureDetectorCompat gestureDetector, ParentFragment fragment) {
    this.gestureDetector = gestureDetector;
    this.fragment = fragment;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    ZoomControlsBinding binding = ParentFragment.getZoomBinding(this.fragment);
    boolean zoomVisible;
    if (binding != null) {
      View zoomGroup = binding.zoomGroup;
      // 0 is View.VISIBLE; a zoom group that is invisible, gone or missing counts as hidden.
      if (zoomGroup != null && zoomGroup.getVisibility() == 0) {
        zoomVisible = true;
      } else {
        zoomVisible = false;
      }

      // zoom gestures are only handled while the zoom controls are shown
      if (zoomVisible) {
        ParentFragment.getZoomDetector(this.fragment).onTouchEvent(event);
      }
    }

    this.gestureDetector.onTouchEvent(event);
    // Returning true consumes every event, so this view keeps receiving the rest of each gesture.
    return true;
  }
}
