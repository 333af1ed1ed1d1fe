/*
 * Binds seekbar_layout, a ConstraintLayout holding a seek bar and its hint text. inflate hands the
 * new root to bind. bind requires both ids, casts the root to ConstraintLayout, and throws naming
 * the first id it does not find.
 */
package cz.talsator.clones.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import cz.talsator.nancybabymonitor.R;

public final class SeekBarBinding {
  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final MaterialTextView seekBarHint;

  /**
   * The root is accepted but not stored, so this binding offers no getRoot and callers must keep
   * the root view themselves.
   */
  private SeekBarBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatSeekBar seekBar,
      @NonNull MaterialTextView seekBarHint) {
    this.seekBar = seekBar;
    this.seekBarHint = seekBarHint;
  }


  public static SeekBarBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.seek_bar;
      AppCompatSeekBar seekBar = view.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }
      id = R.id.seek_bar_hint;
      MaterialTextView seekBarHint = view.findViewById(id);
      if (seekBarHint == null) {
        break missingId;
      }
      // The cast happens only after both lookups succeed, so a wrong root type surfaces as
      // ClassCastException, not as a missing-id error.
      return new SeekBarBinding((ConstraintLayout) view, seekBar, seekBarHint);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand after inflating, so bind always receives the seekbar root. A
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.seekbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
