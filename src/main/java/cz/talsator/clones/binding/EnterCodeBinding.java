/*
 * Wraps the views of the enter-code screen. inflate builds the tree from fragment_enter_code and
 * hands it to bind, which looks up each child by id and fails on the first required one that is
 * absent. The binding then keeps the ScrollView root and the TextInputLayout for callers.
 */
package cz.talsator.clones.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import cz.talsator.nancybabymonitor.R;

public final class EnterCodeBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputLayout inputLayout;

  private EnterCodeBinding(@NonNull ScrollView rootView,
      @NonNull MaterialTextView enterCode, @Nullable AppCompatImageView icon,
      @NonNull TextInputLayout inputLayout, @Nullable CircularProgressIndicator progress,
      @NonNull MaterialTextView text) {
    this.rootView = rootView;
    this.inputLayout = inputLayout;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it. Attaching is done by
    // hand below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_enter_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterCodeBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block and is reported by its resource name.
    int id;
    // id is reassigned before each required lookup, so after a break it still holds the id that
    // failed. Unchecked lookups leave it alone.
    missingId: {
      id = R.id.enter_code;
      MaterialTextView enterCode = rootView.findViewById(id);
      if (enterCode == null) {
        break missingId;
      }

      // No null check here or for progress, so a layout without an icon or progress view still
      // binds, with those references null.
      AppCompatImageView icon = rootView.findViewById(R.id.icon);

      id = R.id.input;
      TextInputLayout input = rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      CircularProgressIndicator progress = rootView.findViewById(R.id.progress);

      id = R.id.text;
      MaterialTextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; any other root type throws
      // ClassCastException here.
      return new EnterCodeBinding((ScrollView) rootView, enterCode, icon, input, progress, text);
    }
    // getResourceName returns the package:type/entry form. For example, a missing input view
    // yields a message ending in id/input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
