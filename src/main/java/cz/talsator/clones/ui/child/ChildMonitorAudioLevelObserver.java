/*
 * Observer that handles each audio level byte in two steps. It moves the current-volume marker on
 * the fragment's threshold slider, then invalidates the noise chart so it redraws. Each step skips
 * itself when the binding or its view is missing, so one absent view does not block the other
 * update.
 */
package cz.talsator.clones.ui.child;

import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import cz.talsator.clones.binding.MonitorSettingsBinding;
import cz.talsator.clones.ui.widget.VolumeSlider;

import kotlin.jvm.internal.Intrinsics;

final class ChildMonitorAudioLevelObserver implements Observer<Byte> {
    final /* synthetic */ ChildMonitorSettingsFragment fragment;

    ChildMonitorAudioLevelObserver(ChildMonitorSettingsFragment $receiver) {
        this.fragment = $receiver;
    }

    @Override
    public final void onChanged(Byte audioLevel) {
        VolumeSlider volumeSlider;
        ViewGroup viewGroup;
        // The binding is looked up through a static accessor on each change rather than held in a
        // field.
        MonitorSettingsBinding bindingOf = ChildMonitorSettingsFragment.bindingOf(this.fragment);
        if (!(bindingOf == null || (volumeSlider = bindingOf.thresholdSlider) == null)) {
            Intrinsics.checkNotNullExpressionValue(audioLevel, "audioLevel");
            volumeSlider.setCurrentVolume(audioLevel.byteValue());
        }
        // Fetched again rather than reused, so the second step sees the binding as it is now.
        bindingOf = ChildMonitorSettingsFragment.bindingOf(this.fragment);
        if (!(bindingOf == null || (viewGroup = bindingOf.noiseChart) == null)) {
            viewGroup.invalidate();
        }
    }
}
