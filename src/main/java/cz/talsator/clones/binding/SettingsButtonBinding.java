/*
 * Binds settings_button, a ConstraintLayout row with an icon, a title, a new-item indicator, a
 * count indicator and a trial arrow. bind looks up all five ids in order and throws naming the
 * first one that is absent; otherwise it builds the object. inflate creates the layout and passes
 * its root to bind.
 */
package cz.talsator.clones.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import cz.talsator.nancybabymonitor.R;

public final class SettingsButtonBinding {
  @NonNull
  public final AppCompatImageView newIndicator;

  @NonNull
  public final AppCompatImageView settingsIcon;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * count_indicator and trial_arrow must exist for bind to succeed, but only newIndicator,
   * settingsIcon and titleText are stored.
   */
  private SettingsButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton countIndicator, @NonNull AppCompatImageView newIndicator,
      @NonNull AppCompatImageView settingsIcon, @NonNull MaterialTextView titleText,
      @NonNull AppCompatImageView trialArrow) {
    this.newIndicator = newIndicator;
    this.settingsIcon = settingsIcon;
    this.titleText = titleText;
  }


  public static SettingsButtonBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.count_indicator;
      // count_indicator is read as a MaterialButton, so the layout must declare it with that class
      // or the assignment throws ClassCastException.
      MaterialButton countIndicator = view.findViewById(id);
      if (countIndicator == null) {
        break missingId;
      }
      id = R.id.new_indicator;
      AppCompatImageView newIndicator = view.findViewById(id);
      if (newIndicator == null) {
        break missingId;
      }
      id = R.id.settings_icon;
      AppCompatImageView settingsIcon = view.findViewById(id);
      if (settingsIcon == null) {
        break missingId;
      }
      // The lookup is scoped to the given view, so a title id elsewhere in the window does not
      // satisfy it; only this subtree counts.
      id = R.id.title;
      MaterialTextView titleText = view.findViewById(id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.trial_arrow;
      AppCompatImageView trialArrow = view.findViewById(id);
      if (trialArrow == null) {
        break missingId;
      }
      return new SettingsButtonBinding((ConstraintLayout) view, countIndicator, newIndicator,
          settingsIcon, titleText, trialArrow);
    }
    // Example: with only trial_arrow absent, all four earlier lookups pass and the message names
    // trial_arrow.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SettingsButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating keeps the row root as bind's argument. A true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.settings_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
