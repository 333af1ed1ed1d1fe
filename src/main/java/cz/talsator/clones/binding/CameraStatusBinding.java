/*
 * Gathers the views of a camera status overlay into one object: battery, connectivity and
 * screenshot icons, a motion animation, status text and time text. Only bind is offered. It takes
 * a view already in the hierarchy, finds ten required ids beneath it in a fixed order, and throws
 * on the first one that is absent. The passed view is neither cast nor stored, so it can be any
 * container that holds these ids, and the object has no getRoot.
 */
package cz.talsator.clones.binding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

import cz.talsator.nancybabymonitor.R;

public final class CameraStatusBinding {
  @NonNull
  public final AppCompatImageView batteryIcon;

  @NonNull
  public final AppCompatImageView connectivityIcon;

  /**
   * A ConstraintLayout Group, so changing its visibility affects every view it references, not the
   * group alone.
   */
  @NonNull
  public final Group subjectStateGroup;

  @NonNull
  public final LottieAnimationView motionAnimation;

  @NonNull
  public final AppCompatImageView screenshotIcon;

  @NonNull
  public final MaterialTextView subjectStatusText;

  @NonNull
  public final MaterialTextView timeText;

  /**
   * Receives every view bind found but stores only the seven exposed as fields. shade_top,
   * subject_state_arrow and top_space only have to exist.
   */
  private CameraStatusBinding(@NonNull View rootView, @NonNull AppCompatImageView batteryIcon,
      @NonNull AppCompatImageView connectivityIcon, @NonNull Group subjectStateGroup,
      @NonNull LottieAnimationView motionAnimation, @NonNull AppCompatImageView screenshotIcon,
      @NonNull View shadeTop, @NonNull AppCompatImageView subjectStateArrow,
      @NonNull MaterialTextView subjectStatusText, @NonNull MaterialTextView timeText,
      @NonNull Space topSpace) {
    this.batteryIcon = batteryIcon;
    this.connectivityIcon = connectivityIcon;
    this.subjectStateGroup = subjectStateGroup;
    this.motionAnimation = motionAnimation;
    this.screenshotIcon = screenshotIcon;
    this.subjectStatusText = subjectStatusText;
    this.timeText = timeText;
  }


  /**
   * The argument may be a parent of the status views rather than their own root, because
   * findViewById searches the view and all its descendants.
   */
  public static CameraStatusBinding bind(@NonNull View view) {
    int id;
    // On each failed lookup the block is left with id still set to that lookup's id, which the
    // code after the block turns into a readable resource name.
    missingId: {
      id = R.id.battery;
      AppCompatImageView batteryIcon = view.findViewById(id);
      if (batteryIcon == null) {
        break missingId;
      }
      id = R.id.connectivity;
      AppCompatImageView connectivityIcon = view.findViewById(id);
      if (connectivityIcon == null) {
        break missingId;
      }
      id = R.id.group_subject_state;
      Group subjectStateGroup = view.findViewById(id);
      if (subjectStateGroup == null) {
        break missingId;
      }
      id = R.id.motion;
      LottieAnimationView motionAnimation = view.findViewById(id);
      if (motionAnimation == null) {
        break missingId;
      }
      id = R.id.screenshot;
      AppCompatImageView screenshotIcon = view.findViewById(id);
      if (screenshotIcon == null) {
        break missingId;
      }
      id = R.id.shade_top;
      View shadeTop = view.findViewById(id);
      if (shadeTop == null) {
        break missingId;
      }
      id = R.id.subject_state_arrow;
      AppCompatImageView subjectStateArrow = view.findViewById(id);
      if (subjectStateArrow == null) {
        break missingId;
      }
      id = R.id.subject_status;
      MaterialTextView subjectStatusText = view.findViewById(id);
      if (subjectStatusText == null) {
        break missingId;
      }
      id = R.id.time;
      MaterialTextView timeText = view.findViewById(id);
      if (timeText == null) {
        break missingId;
      }
      id = R.id.top_space;
      Space topSpace = view.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }
      return new CameraStatusBinding(view, batteryIcon, connectivityIcon,
          subjectStateGroup, motionAnimation, screenshotIcon, shadeTop, subjectStateArrow,
          subjectStatusText, timeText, topSpace);
    }
    // getResourceName yields the package, type and entry name of the id, so the exception text
    // identifies the missing view exactly. Example: with time absent, the message names time and
    // top_space is not checked.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
