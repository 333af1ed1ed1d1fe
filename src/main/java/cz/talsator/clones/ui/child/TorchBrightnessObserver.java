/*
 * Reacts to each new torch level. It first resyncs the torch toggle without firing its listener.
 * While media runs and the level is non-zero, it shows the torch overlay in place of the
 * monitoring views and sets window brightness to the level as a fraction. Otherwise it restores
 * the monitoring views and default brightness. The edited attributes are then written back to the
 * window so they take effect.
 */
package cz.talsator.clones.ui.child;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.Observer;

import cz.talsator.annie2.core2.subject.slave.internal.SlaveStateStore;
import cz.talsator.clones.binding.ChildFragmentBinding;
import cz.talsator.clones.ui.widget.CheckableImageButton;

import kotlin.jvm.internal.Intrinsics;

final class TorchBrightnessObserver implements Observer<Byte> {
    final ChildFragmentBinding $binding;
    final ChildFragment this$0;

    TorchBrightnessObserver(ChildFragmentBinding binding, ChildFragment state, SlaveStateStore stateStore) {
        this.$binding = binding;
        this.this$0 = state;
    }

    @Override
    public final void onChanged(Byte torchSeekBarProgress) {
        CheckableImageButton torchButton = this.$binding.torchButton;
        WindowManager.LayoutParams layoutParam = null;
        // The listener is detached around setChecked so that syncing the button to the observed
        // level is not reported as a user toggle. The fragment's torch listener is reattached
        // right after.
        torchButton.setOnCheckedChangeListener(null);
        // A null level counts as on, like any non-zero value; only an exact 0 unchecks the button.
        torchButton.setChecked(torchSeekBarProgress == null || torchSeekBarProgress.byteValue() != 0);
        torchButton.setOnCheckedChangeListener(ChildFragment.getTorchCheckListener(this.this$0));
        Activity hostActivity = this.this$0.getActivity();
        // The activity, window and attributes may each be absent, for example when the fragment is
        // detached; any null skips all overlay and brightness changes.
        if (hostActivity != null) {
            Window window = hostActivity.getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                if (attributes != null) {
                    boolean mediaRunning = ChildFragment.getViewModel(this.this$0).isMediaRunning();
                    // -1 leaves the screen at the system's default brightness
                    float brightness = -1.0f;
                    if (mediaRunning) {
                        // A null level also takes this branch and shows the overlay, but
                        // brightness stays at -1 because the division below is skipped.
                        if (torchSeekBarProgress == null || torchSeekBarProgress.byteValue() != 0) {
                            View torchOverlayGroup = this.$binding.torchOverlayGroup;
                            Intrinsics.checkNotNullExpressionValue(torchOverlayGroup, "torchOverlayGroup");
                            // 0 is View.VISIBLE and 8 is View.GONE; the overlay and the monitoring
                            // views are always set to opposite states.
                            torchOverlayGroup.setVisibility(0);
                            View monitoringGroup = this.$binding.monitoringGroup;
                            Intrinsics.checkNotNullExpressionValue(monitoringGroup, "monitoringGroup");
                            monitoringGroup.setVisibility(8);
                            if (torchSeekBarProgress != null) {
                                // The level is read as a percentage: 50 gives 0.5f and 100 gives
                                // 1.0f, full brightness on the window's 0 to 1 scale.
                                brightness = ((float) torchSeekBarProgress.byteValue()) / 100.0f;
                            }
                        } else {
                            View torchOverlayGroup = this.$binding.torchOverlayGroup;
                            Intrinsics.checkNotNullExpressionValue(torchOverlayGroup, "torchOverlayGroup");
                            torchOverlayGroup.setVisibility(8);
                            View monitoringGroup = this.$binding.monitoringGroup;
                            Intrinsics.checkNotNullExpressionValue(monitoringGroup, "monitoringGroup");
                            monitoringGroup.setVisibility(0);
                        }
                    } else {
                        // With media stopped, the torch overlay is hidden whatever the level, so
                        // the monitoring views come back and brightness stays at the default.
                        View torchOverlayGroup = this.$binding.torchOverlayGroup;
                        Intrinsics.checkNotNullExpressionValue(torchOverlayGroup, "torchOverlayGroup");
                        torchOverlayGroup.setVisibility(8);
                        View monitoringGroup = this.$binding.monitoringGroup;
                        Intrinsics.checkNotNullExpressionValue(monitoringGroup, "monitoringGroup");
                        monitoringGroup.setVisibility(0);
                    }
                    // Writing this field only changes the attributes object; the window is not
                    // updated until setAttributes is called below.
                    attributes.screenBrightness = brightness;
                }
            }
        }
        // Looks up the activity and window again and passes the window's attributes back to
        // setAttributes. This is what makes the brightness change take effect. The block is
        // skipped when the fragment has no activity or window.
        Activity hostActivity2 = this.this$0.getActivity();
        if (hostActivity2 != null) {
            Window window2 = hostActivity2.getWindow();
            if (window2 != null) {
                Activity hostActivity3 = this.this$0.getActivity();
                if (hostActivity3 != null) {
                    Window window3 = hostActivity3.getWindow();
                    if (window3 != null) {
                        layoutParam = window3.getAttributes();
                    }
                }
                window2.setAttributes(layoutParam);
            }
        }
    }
}
