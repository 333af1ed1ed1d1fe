/*
 * Runs when the video toggle changes. It shows or hides the video renderer and enables the
 * camera-switch button only while video is on. It then attaches or detaches the renderer as a
 * video sink on the view model, and finally updates the streaming flag and the fragment's video
 * visibility. invoke adapts the two-argument function form to onVideoToggled.
 */
package cz.talsator.clones.ui.child;

import android.view.View;
import android.widget.ImageButton;

import cz.talsator.clones.binding.ChildFragmentBinding;
import cz.talsator.clones.ui.widget.CheckableImageButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.webrtc.SurfaceViewRenderer;

final class VideoVisibilityListener extends Lambda<Unit> implements Function2<CheckableImageButton, Boolean, Unit> {
    final ChildFragmentBinding $binding;
    final ChildFragment this$0;

    @Override
    public Unit invoke(CheckableImageButton button, Boolean checked) {
        // Unboxing checked throws NullPointerException if a null Boolean is passed.
        onVideoToggled(button, checked);
        return Unit.INSTANCE;
    }

    public final void onVideoToggled(CheckableImageButton checkableImageButton, boolean videoEnabled) {
        // The button is only checked for null; every view this handler touches is read from the
        // binding.
        Intrinsics.checkNotNullParameter(checkableImageButton, "<anonymous parameter 0>");
        SurfaceViewRenderer videoSurfaceRenderer = this.$binding.videoRenderer;
        Intrinsics.checkNotNullExpressionValue(videoSurfaceRenderer, "videoSurfaceRenderer");
        videoSurfaceRenderer.setVisibility(videoEnabled ? View.VISIBLE : View.GONE);
        ImageButton cameraSwitch = this.$binding.cameraSwitchButton;
        Intrinsics.checkNotNullExpressionValue(cameraSwitch, "cameraSwitch");
        // A disabled camera switch without video fits CameraSwitchClickListener, which also does
        // nothing while video is unchecked.
        cameraSwitch.setEnabled(videoEnabled);
        // The sink is added or removed before setStreaming and the fragment update, so both later
        // calls happen with the renderer already attached or detached.
        if (videoEnabled) {
            ChildMonitorViewModel viewModel = ChildFragment.getViewModel(this.this$0);
            SurfaceViewRenderer videoSurfaceRenderer2 = this.$binding.videoRenderer;
            Intrinsics.checkNotNullExpressionValue(videoSurfaceRenderer2, "videoSurfaceRenderer");
            viewModel.addVideoSink(videoSurfaceRenderer2);
        } else {
            ChildMonitorViewModel viewModel2 = ChildFragment.getViewModel(this.this$0);
            SurfaceViewRenderer videoSurfaceRenderer3 = this.$binding.videoRenderer;
            Intrinsics.checkNotNullExpressionValue(videoSurfaceRenderer3, "videoSurfaceRenderer");
            viewModel2.removeVideoSink(videoSurfaceRenderer3);
        }
        ChildFragment.getViewModel(this.this$0).setStreaming(videoEnabled);
        ChildFragment.updateVideoVisibility(this.this$0, videoEnabled);
    }

    VideoVisibilityListener(ChildFragmentBinding binding, ChildFragment fragment) {
        // Arity 2 matches invoke's button and checked-state arguments.
        super(2);
        this.$binding = binding;
        this.this$0 = fragment;
    }
}
