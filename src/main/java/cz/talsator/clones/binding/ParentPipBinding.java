/*
 * Binds fragment_parent_pip under a MonitorConstraintLayout root. It requires four children,
 * avatar, avatar_animation, stream and stream_frame, looked up through the same R.id constants the
 * parent screen uses. All four are checked in that order and exposed as non-null fields.
 */
package cz.talsator.clones.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import cz.talsator.clones.ui.widget.MonitorConstraintLayout;
import cz.talsator.nancybabymonitor.R;

import org.webrtc.SurfaceViewRenderer;

public final class ParentPipBinding {
  @NonNull
  private final MonitorConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final LottieAnimationView avatarAnimation;

  /**
   * The SurfaceViewRenderer found under the stream id.
   */
  @NonNull
  public final SurfaceViewRenderer streamView;

  @NonNull
  public final FrameLayout streamFrame;

  private ParentPipBinding(@NonNull MonitorConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull LottieAnimationView avatarAnimation, @NonNull SurfaceViewRenderer stream,
      @NonNull FrameLayout streamFrame) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarAnimation = avatarAnimation;
    this.streamView = stream;
    this.streamFrame = streamFrame;
  }

  @NonNull
  public MonitorConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ParentPipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is attached by the addView below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_parent_pip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParentPipBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block and is reported by its resource name.
    int id;
    // The order avatar, avatar_animation, stream, stream_frame decides which missing view is
    // reported when several are absent.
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

      // The root must be a MonitorConstraintLayout, or this cast throws ClassCastException.
      return new ParentPipBinding((MonitorConstraintLayout) rootView, avatar, avatarAnimation,
          stream, streamFrame);
    }
    // For example, if only stream_frame is absent, the message ends in the stream_frame id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
