/*
 * Handles a click on the camera-switch button. When the bound video toggle is checked, it asks the
 * fragment's view model to start monitoring and logs a camera-switch analytics event. With video
 * unchecked, the click does nothing at all.
 */
package cz.talsator.clones.ui.child;

import android.view.View;

import cz.talsator.clones.binding.ChildFragmentBinding;
import cz.talsator.clones.helpers.AnalyticsTracker;
import cz.talsator.clones.ui.widget.CheckableImageButton;

import kotlin.jvm.internal.Intrinsics;

final class CameraSwitchClickListener implements View.OnClickListener {
    /**
     * The binding is captured at construction so each click reads the toggle's current state
     * instead of a copied value.
     */
    final ChildFragmentBinding $binding;
    final ChildFragment this$0;

    CameraSwitchClickListener(ChildFragmentBinding binding, ChildFragment fragment) {
        this.$binding = binding;
        this.this$0 = fragment;
    }

    @Override
    public final void onClick(View view) {
        CheckableImageButton video = this.$binding.videoButton;
        Intrinsics.checkNotNullExpressionValue(video, "video");
        if (video.isChecked()) {
            ChildFragment.getViewModel(this.this$0).startMonitoring();
            AnalyticsTracker.INSTANCE.logEvent("camera_switch_child");
        }
    }
}
