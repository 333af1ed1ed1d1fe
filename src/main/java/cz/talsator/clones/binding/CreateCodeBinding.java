/*
 * Binds fragment_create_code, whose root must be a ScrollView. Only three ids are required:
 * constraint, create_code and text. bind throws naming the first of these that is absent. The
 * remaining views are looked up but may be missing. guideline is the one such view kept as a
 * field, which is why it is marked Nullable and callers must check it before use.
 */
package cz.talsator.clones.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

import cz.talsator.nancybabymonitor.R;

public final class CreateCodeBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final MaterialTextView createCodeText;

  /**
   * Null when the inflated variant of the layout has no guideline view; bind never rejects that
   * case.
   */
  @Nullable
  public final Guideline guideline;

  @NonNull
  public final MaterialTextView bodyText;

  /**
   * animation, icon and lottieAnimation may arrive null and are not stored.
   */
  private CreateCodeBinding(@NonNull ScrollView rootView,
      @Nullable LottieAnimationView animation, @NonNull ConstraintLayout constraintLayout,
      @NonNull MaterialTextView createCodeText, @Nullable Guideline guideline,
      @Nullable AppCompatImageView icon, @Nullable LottieAnimationView lottieAnimation,
      @NonNull MaterialTextView bodyText) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.createCodeText = createCodeText;
    this.guideline = guideline;
    this.bodyText = bodyText;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_create_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Optional views (not present in every layout variant) are not checked for null.
      LottieAnimationView animation = rootView.findViewById(R.id.animation);

      // The first required lookup; if constraint is absent, the block exits with id still pointing
      // at it.
      id = R.id.constraint;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.create_code;
      MaterialTextView createCodeText = rootView.findViewById(id);
      if (createCodeText == null) {
        break missingId;
      }

      // Optional lookups pass their ids straight to findViewById without assigning id, so a
      // failure message can only ever name a required view.
      Guideline guideline = rootView.findViewById(R.id.guideline);

      AppCompatImageView icon = rootView.findViewById(R.id.icon);

      LottieAnimationView lottieAnimation = rootView.findViewById(R.id.lottie_animation);

      id = R.id.text;
      MaterialTextView bodyText = rootView.findViewById(id);
      if (bodyText == null) {
        break missingId;
      }

      return new CreateCodeBinding((ScrollView) rootView, animation, constraintLayout,
          createCodeText, guideline, icon, lottieAnimation, bodyText);
    }
    // Example: with constraint and create_code found but text absent, id last held the text id, so
    // the message names text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
