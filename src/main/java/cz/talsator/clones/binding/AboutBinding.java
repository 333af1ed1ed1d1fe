/*
 * Holds typed references to the views of the fragment_about layout, so callers reach its buttons
 * and version text without repeated lookups. A caller either uses inflate, which creates the
 * layout and passes the new root to bind, or passes an existing root straight to bind. bind
 * resolves each required id in a fixed order. It throws an exception naming the first id it cannot
 * find, so a built instance always has every field set.
 */
package cz.talsator.clones.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import cz.talsator.nancybabymonitor.R;

public final class AboutBinding {
  /**
   * The layout root. The cast in bind fixes its type, so the layout's top element must be a
   * ScrollView or bind throws ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton facebookButton;

  @NonNull
  public final MaterialButton rateUsButton;

  @NonNull
  public final MaterialButton twitterButton;

  @NonNull
  public final MaterialTextView versionText;

  @NonNull
  public final MaterialButton webPageButton;

  private AboutBinding(@NonNull ScrollView rootView, @NonNull ImageView aboutImage,
      @NonNull MaterialButton facebookButton, @NonNull MaterialButton rateUsButton,
      @NonNull MaterialButton twitterButton, @NonNull MaterialTextView versionText,
      @NonNull MaterialButton webPageButton) {
    this.rootView = rootView;
    this.facebookButton = facebookButton;
    this.rateUsButton = rateUsButton;
    this.twitterButton = twitterButton;
    this.versionText = versionText;
    this.webPageButton = webPageButton;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but attachToParent false lets the parent supply layout params
    // while the call still returns the inflated root, not the parent. The root is then attached by
    // hand. With attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so after a break out of this block it names the view that
    // was not found.
    missingId: {
      // about_image must be present for bind to succeed, though the constructor keeps no field for
      // it.
      id = R.id.about_image;
      ImageView aboutImage = rootView.findViewById(id);
      if (aboutImage == null) {
        break missingId;
      }

      id = R.id.facebook_button;
      MaterialButton facebookButton = rootView.findViewById(id);
      if (facebookButton == null) {
        break missingId;
      }

      id = R.id.rate_us_button;
      MaterialButton rateUsButton = rootView.findViewById(id);
      if (rateUsButton == null) {
        break missingId;
      }

      id = R.id.twitter_button;
      MaterialButton twitterButton = rootView.findViewById(id);
      if (twitterButton == null) {
        break missingId;
      }

      id = R.id.version;
      MaterialTextView versionText = rootView.findViewById(id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.web_page_button;
      MaterialButton webPageButton = rootView.findViewById(id);
      if (webPageButton == null) {
        break missingId;
      }

      return new AboutBinding((ScrollView) rootView, aboutImage, facebookButton, rateUsButton,
          twitterButton, versionText, webPageButton);
    }
    // Example: if rate_us_button is absent, lookups stop there and the message ends with that id's
    // resource name. twitter_button, version and web_page_button are then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
