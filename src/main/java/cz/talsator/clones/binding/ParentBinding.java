/*
 * Binds the parent monitor screen from fragment_parent, whose root is a MonitorConstraintLayout.
 * bind resolves twelve required ids in a fixed order and throws on the first one missing. It also
 * resolves two optional ids, the chart control and the main noise chart, which may come back null.
 * The binding exposes the avatar and its Lottie animation, three constraint groups, the loading
 * indicator, the WebRTC SurfaceViewRenderer with its frame, and the torch slider.
 */
package cz.talsator.clones.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.slider.Slider;

import cz.talsator.clones.ui.widget.CheckableImageButton;
import cz.talsator.clones.ui.widget.MonitorConstraintLayout;
import cz.talsator.clones.ui.widget.NoiseChartView;
import cz.talsator.nancybabymonitor.R;

import org.webrtc.SurfaceViewRenderer;

public final class ParentBinding {
  @NonNull
  private final MonitorConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final LottieAnimationView avatarAnimation;

  /**
   * Null when the layout has no chart_control view; callers must check before use.
   */
  @Nullable
  public final CheckableImageButton chartControl;

  /**
   * A ConstraintLayout Group, so changing its visibility applies to every view it references.
   */
  @NonNull
  public final Group allWidgetsGroup;

  @NonNull
  public final Group torchSliderGroup;

  @NonNull
  public final Group videoWidgetsGroup;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  /**
   * Null when the layout has no main_noise_chart view.
   */
  @Nullable
  public final NoiseChartView mainNoiseChart;

  /**
   * The SurfaceViewRenderer found under the stream id.
   */
  @NonNull
  public final SurfaceViewRenderer streamView;

  @NonNull
  public final FrameLayout streamFrame;

  /**
   * The Slider found under torch_slider; torch_moon, torch_sun and torch_slider_vertical must also
   * exist for binding to succeed.
   */
  @NonNull
  public final Slider torchSlider;

  private ParentBinding(@NonNull MonitorConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull LottieAnimationView avatarAnimation, @Nullable CheckableImageButton chartControl,
      @NonNull Group groupAllWidgets, @NonNull Group groupTorchSlider,
      @NonNull Group groupVideoWidgets, @NonNull CircularProgressIndicator loading,
      @Nullable NoiseChartView mainNoiseChart, @NonNull SurfaceViewRenderer stream,
      @NonNull FrameLayout streamFrame, @NonNull AppCompatImageView torchMoon,
      @NonNull Slider torchSlider, @NonNull FrameLayout torchSliderVertical,
      @NonNull AppCompatImageView torchSun) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarAnimation = avatarAnimation;
    this.chartControl = chartControl;
    this.allWidgetsGroup = groupAllWidgets;
    this.torchSliderGroup = groupTorchSlider;
    this.videoWidgetsGroup = groupVideoWidgets;
    this.loadingIndicator = loading;
    this.mainNoiseChart = mainNoiseChart;
    this.streamView = stream;
    this.streamFrame = streamFrame;
    this.torchSlider = torchSlider;
  }

  @NonNull
  public MonitorConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only determines layout params; attachment is the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParentBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_animation;
      LottieAnimationView avatarAnimation = rootView.findViewById(id);
      if (avatarAnimation == null) {
        break missingId;
      }

      // This lookup is unchecked and does not assign id, so a missing chart_control gives null
      // instead of an exception.
      CheckableImageButton chartControl = rootView.findViewById(R.id.chart_control);

      id = R.id.group_all_widgets;
      Group groupAllWidgets = rootView.findViewById(id);
      if (groupAllWidgets == null) {
        break missingId;
      }

      id = R.id.group_torch_slider;
      Group groupTorchSlider = rootView.findViewById(id);
      if (groupTorchSlider == null) {
        break missingId;
      }

      id = R.id.group_video_widgets;
      Group groupVideoWidgets = rootView.findViewById(id);
      if (groupVideoWidgets == null) {
        break missingId;
      }

      id = R.id.loading;
      CircularProgressIndicator loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      NoiseChartView mainNoiseChart = rootView.findViewById(R.id.main_noise_chart);

      // findViewById's result is cast at assignment, so a view of another type under the stream id
      // throws ClassCastException rather than reaching the null check.
      id = R.id.stream;
      SurfaceViewRenderer stream = rootView.findViewById(id);
      if (stream == null) {
        break missingId;
      }

      id = R.id.stream_frame;
      FrameLayout streamFrame = rootView.findViewById(id);
      if (streamFrame == null) {
        break missingId;
      }

      // torch_moon and torch_sun are required image views checked around the slider.
      id = R.id.torch_moon;
      AppCompatImageView torchMoon = rootView.findViewById(id);
      if (torchMoon == null) {
        break missingId;
      }

      id = R.id.torch_slider;
      Slider torchSlider = rootView.findViewById(id);
      if (torchSlider == null) {
        break missingId;
      }

      // Checked after the slider itself, so if both torch_slider and torch_slider_vertical are
      // missing, torch_slider is the one reported.
      id = R.id.torch_slider_vertical;
      FrameLayout torchSliderVertical = rootView.findViewById(id);
      if (torchSliderVertical == null) {
        break missingId;
      }

      id = R.id.torch_sun;
      AppCompatImageView torchSun = rootView.findViewById(id);
      if (torchSun == null) {
        break missingId;
      }

      // The root must be a MonitorConstraintLayout; the two optional references go through
      // possibly null.
      return new ParentBinding((MonitorConstraintLayout) rootView, avatar, avatarAnimation,
          chartControl, groupAllWidgets, groupTorchSlider, groupVideoWidgets, loading,
          mainNoiseChart, stream, streamFrame, torchMoon, torchSlider, torchSliderVertical,
          torchSun);
    }
    // The exception names the first missing required view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
