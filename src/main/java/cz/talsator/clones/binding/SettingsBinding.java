/*
 * Binds the fragment_settings layout, a ScrollView, to six SettingsButton fields for about,
 * account, devices, feedback, skins and subjects. inflate builds the tree and delegates to bind,
 * which looks up each button by id in that order and throws NullPointerException naming the first
 * one not found. All six are stored in final fields, so a binding reflects the views present when
 * bind ran.
 */
package cz.talsator.clones.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cz.talsator.clones.ui.widget.SettingsButton;
import cz.talsator.nancybabymonitor.R;

public final class SettingsBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SettingsButton aboutButton;

  @NonNull
  public final SettingsButton accountButton;

  @NonNull
  public final SettingsButton devicesButton;

  @NonNull
  public final SettingsButton feedbackButton;

  @NonNull
  public final SettingsButton skinsButton;

  @NonNull
  public final SettingsButton subjectsButton;

  private SettingsBinding(@NonNull ScrollView rootView, @NonNull SettingsButton aboutButton,
      @NonNull SettingsButton accountButton, @NonNull SettingsButton devicesButton,
      @NonNull SettingsButton feedbackButton, @NonNull SettingsButton skinsButton,
      @NonNull SettingsButton subjectsButton) {
    this.rootView = rootView;
    this.aboutButton = aboutButton;
    this.accountButton = accountButton;
    this.devicesButton = devicesButton;
    this.feedbackButton = feedbackButton;
    this.skinsButton = skinsButton;
    this.subjectsButton = subjectsButton;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the ScrollView root rather than parent, and that root is what
    // bind casts.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    // Any null lookup breaks here with id still holding the id tried; for example, a missing
    // feedback button leaves id at R.id.feedback.
    missingId: {
      id = R.id.about;
      SettingsButton aboutButton = rootView.findViewById(id);
      if (aboutButton == null) {
        break missingId;
      }

      id = R.id.account;
      SettingsButton accountButton = rootView.findViewById(id);
      if (accountButton == null) {
        break missingId;
      }

      id = R.id.devices;
      SettingsButton devicesButton = rootView.findViewById(id);
      if (devicesButton == null) {
        break missingId;
      }

      id = R.id.feedback;
      SettingsButton feedbackButton = rootView.findViewById(id);
      if (feedbackButton == null) {
        break missingId;
      }

      id = R.id.skins;
      SettingsButton skinsButton = rootView.findViewById(id);
      if (skinsButton == null) {
        break missingId;
      }

      id = R.id.subjects;
      SettingsButton subjectsButton = rootView.findViewById(id);
      if (subjectsButton == null) {
        break missingId;
      }

      // The root must be a ScrollView; a different root type throws ClassCastException.
      return new SettingsBinding((ScrollView) rootView, aboutButton, accountButton, devicesButton,
          feedbackButton, skinsButton, subjectsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
