/*
 * Binds a video control bar: camera switch, mute, talk, torch and video buttons, a talk animation,
 * a loading indicator and a group of extended controls. Only bind exists. It takes a view already
 * in the hierarchy, finds eleven required ids beneath it in a fixed order, and throws naming the
 * first one that is absent. The passed view is neither cast nor kept, so it can be any container
 * holding these ids.
 */
package cz.talsator.clones.binding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import cz.talsator.clones.ui.widget.CheckableImageButton;
import cz.talsator.nancybabymonitor.R;

public final class VideoControlsBinding {
  /**
   * Typed as CheckableImageButton here, whereas ChildFragmentBinding reads camera_switch as an
   * AppCompatImageButton. The same id must resolve to whichever widget class the bound layout
   * declares.
   */
  @NonNull
  public final CheckableImageButton cameraSwitch;

  /**
   * A ConstraintLayout Group, so toggling its visibility changes every view it references at once.
   */
  @NonNull
  public final Group extendedControlsGroup;

  @NonNull
  public final CheckableImageButton muteButton;

  @NonNull
  public final CheckableImageButton talkButton;

  @NonNull
  public final LottieAnimationView talkAnimation;

  @NonNull
  public final CheckableImageButton torchButton;

  @NonNull
  public final CheckableImageButton videoControlButton;

  @NonNull
  public final CircularProgressIndicator videoLoadingIndicator;

  /**
   * The root and the shade_bottom, shade_extended_video_control and torch_space views are received
   * but not stored; they only have to exist.
   */
  private VideoControlsBinding(@NonNull View rootView, @NonNull CheckableImageButton cameraSwitch,
      @NonNull Group extendedControlsGroup, @NonNull CheckableImageButton muteButton,
      @NonNull View shadeBottom, @NonNull View shadeExtendedControl,
      @NonNull CheckableImageButton talkButton, @NonNull LottieAnimationView talkAnimation,
      @NonNull CheckableImageButton torchButton, @NonNull Space torchSpace,
      @NonNull CheckableImageButton videoControlButton,
      @NonNull CircularProgressIndicator videoLoadingIndicator) {
    this.cameraSwitch = cameraSwitch;
    this.extendedControlsGroup = extendedControlsGroup;
    this.muteButton = muteButton;
    this.talkButton = talkButton;
    this.talkAnimation = talkAnimation;
    this.torchButton = torchButton;
    this.videoControlButton = videoControlButton;
    this.videoLoadingIndicator = videoLoadingIndicator;
  }


  /**
   * findViewById searches the given view and its descendants, so the argument can be the parent
   * that includes these controls.
   */
  public static VideoControlsBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.camera_switch;
      CheckableImageButton cameraSwitch = view.findViewById(id);
      if (cameraSwitch == null) {
        break missingId;
      }
      id = R.id.group_extended_video_controls;
      Group extendedControlsGroup = view.findViewById(id);
      if (extendedControlsGroup == null) {
        break missingId;
      }
      id = R.id.mute;
      CheckableImageButton muteButton = view.findViewById(id);
      if (muteButton == null) {
        break missingId;
      }
      id = R.id.shade_bottom;
      View shadeBottom = view.findViewById(id);
      if (shadeBottom == null) {
        break missingId;
      }
      id = R.id.shade_extended_video_control;
      View shadeExtendedControl = view.findViewById(id);
      if (shadeExtendedControl == null) {
        break missingId;
      }
      id = R.id.talk;
      CheckableImageButton talkButton = view.findViewById(id);
      if (talkButton == null) {
        break missingId;
      }
      id = R.id.talk_animation;
      LottieAnimationView talkAnimation = view.findViewById(id);
      if (talkAnimation == null) {
        break missingId;
      }
      // torch is read as a CheckableImageButton, as in ChildFragmentBinding, so each layout using
      // this id with these bindings must declare that class.
      id = R.id.torch;
      CheckableImageButton torchButton = view.findViewById(id);
      if (torchButton == null) {
        break missingId;
      }
      id = R.id.torch_space;
      Space torchSpace = view.findViewById(id);
      if (torchSpace == null) {
        break missingId;
      }
      id = R.id.video_control;
      CheckableImageButton videoControlButton = view.findViewById(id);
      if (videoControlButton == null) {
        break missingId;
      }
      id = R.id.video_loading;
      CircularProgressIndicator videoLoadingIndicator = view.findViewById(id);
      if (videoLoadingIndicator == null) {
        break missingId;
      }
      return new VideoControlsBinding(view, cameraSwitch, extendedControlsGroup,
          muteButton, shadeBottom, shadeExtendedControl, talkButton, talkAnimation, torchButton,
          torchSpace, videoControlButton, videoLoadingIndicator);
    }
    // Example: if talk_animation is absent while talk exists, id last held talk_animation, so the
    // message names it and torch and later ids are never checked.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
