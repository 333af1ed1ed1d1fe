/*
 * Binds the views of the fragment_child layout: a WebRTC video renderer, camera switch, torch and
 * video buttons, a motion animation and several ConstraintLayout groups. inflate creates the
 * layout and delegates to bind. bind checks each required id in turn and builds the object only
 * when all of them are found; otherwise it throws naming the first missing id. The root must be a
 * ConstraintLayout. getRoot returns it, and the constructor also receives it a second time as its
 * constraintLayout argument.
 */
package cz.talsator.clones.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;

import cz.talsator.clones.ui.widget.CheckableImageButton;
import cz.talsator.nancybabymonitor.R;

import org.webrtc.SurfaceViewRenderer;

public final class ChildFragmentBinding {
  /**
   * The same object as the constraintLayout argument the constructor receives; bind casts the root
   * view separately for each.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton cameraSwitchButton;

  @NonNull
  public final Group monitoringGroup;

  @NonNull
  public final LottieAnimationView motionAnimation;

  @NonNull
  public final CheckableImageButton torchButton;

  @NonNull
  public final AppCompatImageButton torchOverlayButton;

  @NonNull
  public final Group torchOverlayGroup;

  @NonNull
  public final CheckableImageButton videoButton;

  /**
   * Typed as the WebRTC SurfaceViewRenderer, the view that WebRTC video tracks draw into.
   */
  @NonNull
  public final SurfaceViewRenderer videoRenderer;

  /**
   * Takes twelve views. controlButtonsGroup, torchOverlay and the root passed as constraintLayout
   * are received but not kept in fields; they only have to exist for bind to succeed.
   */
  private ChildFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton cameraSwitchButton,
      @NonNull ConstraintLayout constraintLayout, @NonNull Group controlButtonsGroup,
      @NonNull Group monitoringGroup, @NonNull LottieAnimationView motionAnimation,
      @NonNull CheckableImageButton torchButton, @NonNull View torchOverlay,
      @NonNull AppCompatImageButton torchOverlayButton, @NonNull Group torchOverlayGroup,
      @NonNull CheckableImageButton videoButton,
      @NonNull SurfaceViewRenderer videoRenderer) {
    this.rootView = rootView;
    this.cameraSwitchButton = cameraSwitchButton;
    this.monitoringGroup = monitoringGroup;
    this.motionAnimation = motionAnimation;
    this.torchButton = torchButton;
    this.torchOverlayButton = torchOverlayButton;
    this.torchOverlayGroup = torchOverlayGroup;
    this.videoButton = videoButton;
    this.videoRenderer = videoRenderer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToParent stays false, so inflate returns the
    // layout root rather than the parent. When attaching, parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.fragment_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.camera_switch;
      AppCompatImageButton cameraSwitchButton = rootView.findViewById(id);
      if (cameraSwitchButton == null) {
        break missingId;
      }

      // The root itself serves as the constraint layout, so no lookup is needed. A root of another
      // type fails here with ClassCastException. That happens only after camera_switch was found,
      // so a layout missing camera_switch reports the missing id instead.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.group_control_buttons;
      Group controlButtonsGroup = rootView.findViewById(id);
      if (controlButtonsGroup == null) {
        break missingId;
      }

      id = R.id.monitoring_group;
      Group monitoringGroup = rootView.findViewById(id);
      if (monitoringGroup == null) {
        break missingId;
      }

      id = R.id.motion;
      LottieAnimationView motionAnimation = rootView.findViewById(id);
      if (motionAnimation == null) {
        break missingId;
      }

      id = R.id.torch;
      // torch and video are read as CheckableImageButton from this app's ui.widget package. The
      // layout must declare them with that class, or the assignment from findViewById throws
      // ClassCastException.
      CheckableImageButton torchButton = rootView.findViewById(id);
      if (torchButton == null) {
        break missingId;
      }

      id = R.id.torch_overlay;
      View torchOverlay = rootView.findViewById(id);
      if (torchOverlay == null) {
        break missingId;
      }

      id = R.id.torch_overlay_button;
      AppCompatImageButton torchOverlayButton = rootView.findViewById(id);
      if (torchOverlayButton == null) {
        break missingId;
      }

      id = R.id.torch_overlay_group;
      Group torchOverlayGroup = rootView.findViewById(id);
      if (torchOverlayGroup == null) {
        break missingId;
      }

      id = R.id.video;
      CheckableImageButton videoButton = rootView.findViewById(id);
      if (videoButton == null) {
        break missingId;
      }

      id = R.id.video_surface_renderer;
      SurfaceViewRenderer videoRenderer = rootView.findViewById(id);
      if (videoRenderer == null) {
        break missingId;
      }

      return new ChildFragmentBinding((ConstraintLayout) rootView, cameraSwitchButton,
          constraintLayout, controlButtonsGroup, monitoringGroup, motionAnimation, torchButton,
          torchOverlay, torchOverlayButton, torchOverlayGroup, videoButton, videoRenderer);
    }
    // Example: if torch_overlay is absent, id still holds its value, the message names
    // torch_overlay, and torch_overlay_button and later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
