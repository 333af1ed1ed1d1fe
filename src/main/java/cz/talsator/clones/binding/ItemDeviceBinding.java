/*
 * Binds the item_device layout, rooted at a ConstraintLayout, to fields for a name text, a detail
 * text, a platform icon, and a status icon with its status text. inflate builds the tree and calls
 * bind, which checks six ids in order and throws NullPointerException naming the first absent one.
 * The barrier must exist for bind to succeed, but it is passed to the constructor without being
 * stored.
 */
package cz.talsator.clones.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import cz.talsator.nancybabymonitor.R;

public final class ItemDeviceBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView detailText;

  @NonNull
  public final MaterialTextView nameText;

  @NonNull
  public final AppCompatImageView platformIcon;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final MaterialTextView statusText;

  private ItemDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull MaterialTextView detailText, @NonNull MaterialTextView nameText,
      @NonNull AppCompatImageView platformIcon, @NonNull AppCompatImageView statusIcon,
      @NonNull MaterialTextView statusText) {
    this.rootView = rootView;
    this.detailText = detailText;
    this.nameText = nameText;
    this.platformIcon = platformIcon;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the row view itself rather than parent, which bind requires as
    // its root.
    View root = inflater.inflate(R.layout.item_device, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    // Each null lookup breaks out of the block, leaving id on the view that failed. For example, a
    // missing status_text leaves id at R.id.status_text, and the message names it.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.detail;
      MaterialTextView detailText = rootView.findViewById(id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.platform_icon;
      AppCompatImageView platformIcon = rootView.findViewById(id);
      if (platformIcon == null) {
        break missingId;
      }

      id = R.id.status_icon;
      AppCompatImageView statusIcon = rootView.findViewById(id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.status_text;
      MaterialTextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new ItemDeviceBinding((ConstraintLayout) rootView, barrier, detailText, nameText,
          platformIcon, statusIcon, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
