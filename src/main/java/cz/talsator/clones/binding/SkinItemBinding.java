/*
 * Binds the item_skin_view layout, rooted at a ConstraintLayout, to a LinearLayout of previews and
 * a radio button. inflate creates the tree and calls bind. bind looks up the horizontal scroll,
 * the previews layout and the radio button by id, and throws NullPointerException naming the first
 * missing one. The horizontal scroll view must exist but is not stored.
 */
package cz.talsator.clones.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.radiobutton.MaterialRadioButton;

import cz.talsator.nancybabymonitor.R;

public final class SkinItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout previewsLayout;

  @NonNull
  public final MaterialRadioButton radioButton;

  private SkinItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView horizontalScroll, @NonNull LinearLayout previewsLayout,
      @NonNull MaterialRadioButton radioButton) {
    this.rootView = rootView;
    this.previewsLayout = previewsLayout;
    this.radioButton = radioButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkinItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the item view itself, which bind needs as its root; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_skin_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkinItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks here with id still holding the id tried, so the message below names
    // that view.
    missingId: {
      id = R.id.horizontal_scroll;
      HorizontalScrollView horizontalScroll = rootView.findViewById(id);
      if (horizontalScroll == null) {
        break missingId;
      }

      id = R.id.previews;
      LinearLayout previewsLayout = rootView.findViewById(id);
      if (previewsLayout == null) {
        break missingId;
      }

      id = R.id.radio_button;
      MaterialRadioButton radioButton = rootView.findViewById(id);
      if (radioButton == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SkinItemBinding((ConstraintLayout) rootView, horizontalScroll, previewsLayout,
          radioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
