/*
 * Binds zoom controls: a Group, zoom-in and zoom-out image views, and a zoom text view. Only bind
 * is provided. It finds the four ids under the given view in order and throws naming the first one
 * that is absent. The root is neither cast nor stored.
 */
package cz.talsator.clones.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.textview.MaterialTextView;

import cz.talsator.nancybabymonitor.R;

public final class ZoomControlsBinding {
  @NonNull
  public final Group zoomGroup;

  @NonNull
  public final AppCompatImageView zoomInButton;

  @NonNull
  public final AppCompatImageView zoomOutButton;

  @NonNull
  public final MaterialTextView zoomText;

  /**
   * The rootView argument is accepted but not kept, so there is no getRoot here.
   */
  private ZoomControlsBinding(@NonNull View rootView, @NonNull Group zoomGroup,
      @NonNull AppCompatImageView zoomInButton, @NonNull AppCompatImageView zoomOutButton,
      @NonNull MaterialTextView zoomText) {
    this.zoomGroup = zoomGroup;
    this.zoomInButton = zoomInButton;
    this.zoomOutButton = zoomOutButton;
    this.zoomText = zoomText;
  }


  public static ZoomControlsBinding bind(@NonNull View view) {
    int id;
    // id is reassigned before each lookup so that, on a break, it names the view that was not
    // found.
    missingId: {
      id = R.id.group_zoom;
      Group zoomGroup = view.findViewById(id);
      if (zoomGroup == null) {
        break missingId;
      }
      id = R.id.zoom_in;
      AppCompatImageView zoomInButton = view.findViewById(id);
      if (zoomInButton == null) {
        break missingId;
      }
      id = R.id.zoom_out;
      AppCompatImageView zoomOutButton = view.findViewById(id);
      if (zoomOutButton == null) {
        break missingId;
      }
      id = R.id.zoom_text;
      MaterialTextView zoomText = view.findViewById(id);
      if (zoomText == null) {
        break missingId;
      }
      return new ZoomControlsBinding(view, zoomGroup, zoomInButton,
          zoomOutButton, zoomText);
    }
    // Example: with zoom_out absent, id holds zoom_out, the message names it, and zoom_text is not
    // looked up.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
