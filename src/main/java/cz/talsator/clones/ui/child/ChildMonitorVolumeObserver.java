/*
 * Observer that copies each delivered volume byte to the fragment's threshold slider via
 * setVolume. It does nothing while the binding or slider is absent.
 */
package cz.talsator.clones.ui.child;

import androidx.lifecycle.Observer;

import cz.talsator.clones.binding.MonitorSettingsBinding;
import cz.talsator.clones.ui.widget.VolumeSlider;

final class ChildMonitorVolumeObserver implements Observer<Byte> {
    final /* synthetic */ ChildMonitorSettingsFragment fragment;

    ChildMonitorVolumeObserver(ChildMonitorSettingsFragment $receiver) {
        this.fragment = $receiver;
    }

    @Override
    public final void onChanged(Byte volume) {
        VolumeSlider volumeSlider;
        // Looked up per change, so a binding that has become null is caught here.
        MonitorSettingsBinding bindingOf = ChildMonitorSettingsFragment.bindingOf(this.fragment);
        if (!(bindingOf == null || (volumeSlider = bindingOf.thresholdSlider) == null)) {
            volumeSlider.setVolume(volume.byteValue());
        }
    }
}
