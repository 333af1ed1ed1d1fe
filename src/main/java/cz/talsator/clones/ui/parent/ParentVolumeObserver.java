/*
 * Shows each observed volume on the threshold slider of the monitor settings, skipping the update
 * when the binding or slider is missing.
 */
package cz.talsator.clones.ui.parent;

import androidx.lifecycle.Observer;

import cz.talsator.clones.binding.MonitorSettingsBinding;
import cz.talsator.clones.ui.widget.VolumeSlider;

final class ParentVolumeObserver<T> implements Observer<Byte> {

  final ParentMonitorSettingsFragment fragment;

  ParentVolumeObserver(ParentMonitorSettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Byte volume) {
    MonitorSettingsBinding binding = ParentMonitorSettingsFragment.fetchBinding(this.fragment);
    if (binding != null) {
      VolumeSlider slider = binding.thresholdSlider;
      if (slider != null) {
        // byteValue unboxes the value, so a null update throws NullPointerException.
        slider.setVolume(volume.byteValue());
      }
    }

  }
}
