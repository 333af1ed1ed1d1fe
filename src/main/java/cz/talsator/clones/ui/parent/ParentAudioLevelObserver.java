/*
 * On each audio level update, shows the level on the threshold slider and then asks the noise
 * chart to redraw; each step is skipped when the binding or its view is missing.
 */
package cz.talsator.clones.ui.parent;

import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import cz.talsator.clones.binding.MonitorSettingsBinding;
import cz.talsator.clones.ui.widget.VolumeSlider;

import kotlin.jvm.internal.Intrinsics;

final class ParentAudioLevelObserver<T> implements Observer<Byte> {

  final ParentMonitorSettingsFragment fragment;

  ParentAudioLevelObserver(ParentMonitorSettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Byte audioLevel) {
    MonitorSettingsBinding binding = ParentMonitorSettingsFragment.fetchBinding(this.fragment);
    VolumeSlider slider;
    if (binding != null) {
      slider = binding.thresholdSlider;
      if (slider != null) {
        // Throws if the observed level is null, before it reaches the slider.
        Intrinsics.checkNotNullExpressionValue(audioLevel, "audioLevel");
        slider.setCurrentVolume(audioLevel);
      }
    }

    // The binding is fetched again rather than reused, so the redraw uses whatever binding the
    // fragment holds at that point.
    binding = ParentMonitorSettingsFragment.fetchBinding(this.fragment);
    if (binding != null) {
      ViewGroup chart = binding.noiseChart;
      if (chart != null) {
        chart.invalidate();
      }
    }
  }
}
