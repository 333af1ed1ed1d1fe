/*
 * Gives typed access to the monitor settings panel inflated from fragment_monitor_settings, whose
 * root is a NestedScrollView. bind looks up seventeen children by id in a fixed order and stops at
 * the first absent one with a NullPointerException that names it. Only after all of them are found
 * does it build the binding. Callers get the noise chart, the threshold slider and six switches,
 * plus the root under two names. Labels, icons, the barrier, the pill and the separator must be
 * present for binding to succeed.
 */
package cz.talsator.clones.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

import cz.talsator.clones.ui.widget.NoiseChartView;
import cz.talsator.clones.ui.widget.VolumeSlider;
import cz.talsator.nancybabymonitor.R;

public final class MonitorSettingsBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Same object as rootView, obtained by casting the root rather than by an id lookup, so
   * scrolling it moves the whole panel.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The NoiseChartView found under settings_noise_chart.
   */
  @NonNull
  public final NoiseChartView noiseChart;

  @NonNull
  public final SwitchMaterial disconnectsFromChargingSwitch;

  @NonNull
  public final SwitchMaterial disconnectsMonitoringSwitch;

  @NonNull
  public final SwitchMaterial lowBatterySwitch;

  @NonNull
  public final SwitchMaterial mobileDataWarningSwitch;

  @NonNull
  public final SwitchMaterial motionDetectionSwitch;

  @NonNull
  public final SwitchMaterial noiseSwitch;

  /**
   * The VolumeSlider found under the threshold id.
   */
  @NonNull
  public final VolumeSlider thresholdSlider;

  private MonitorSettingsBinding(@NonNull NestedScrollView rootView, @NonNull Barrier barrierNoise,
      @NonNull AppCompatImageView ivNoiseHigh, @NonNull AppCompatImageView ivNoiseLow,
      @NonNull MaterialTextView motionDetectionBeta, @NonNull MaterialTextView motionDetectionTitle,
      @NonNull MaterialTextView noiseSensitivityTitle,
      @NonNull MaterialTextView notificationsTitle, @NonNull NestedScrollView scrollView,
      @NonNull NoiseChartView settingsNoiseChart, @NonNull View shadePill,
      @NonNull SwitchMaterial swDisconnectsFromCharging,
      @NonNull SwitchMaterial swDisconnectsMonitoring, @NonNull SwitchMaterial swLowBattery,
      @NonNull SwitchMaterial swMobileDataWarning, @NonNull SwitchMaterial swMotionDetection,
      @NonNull SwitchMaterial swNoise, @NonNull VolumeSlider threshold, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.noiseChart = settingsNoiseChart;
    this.disconnectsFromChargingSwitch = swDisconnectsFromCharging;
    this.disconnectsMonitoringSwitch = swDisconnectsMonitoring;
    this.lowBatterySwitch = swLowBattery;
    this.mobileDataWarningSwitch = swMobileDataWarning;
    this.motionDetectionSwitch = swMotionDetection;
    this.noiseSwitch = swNoise;
    this.thresholdSlider = threshold;
  }

  @NonNull
  public NestedScrollView getRootView() {
    return rootView;
  }

  @NonNull
  public static MonitorSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching is the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_monitor_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonitorSettingsBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      // First of seventeen required lookups. id changes before each one, so a break reports
      // exactly the view that was missing.
      id = R.id.barrier_noise;
      Barrier barrierNoise = rootView.findViewById(id);
      if (barrierNoise == null) {
        break missingId;
      }

      id = R.id.iv_noise_high;
      AppCompatImageView ivNoiseHigh = rootView.findViewById(id);
      if (ivNoiseHigh == null) {
        break missingId;
      }

      id = R.id.iv_noise_low;
      AppCompatImageView ivNoiseLow = rootView.findViewById(id);
      if (ivNoiseLow == null) {
        break missingId;
      }

      id = R.id.motion_detection_beta;
      MaterialTextView motionDetectionBeta = rootView.findViewById(id);
      if (motionDetectionBeta == null) {
        break missingId;
      }

      id = R.id.motion_detection_title;
      MaterialTextView motionDetectionTitle = rootView.findViewById(id);
      if (motionDetectionTitle == null) {
        break missingId;
      }

      id = R.id.noise_sensitivity_title;
      MaterialTextView noiseSensitivityTitle = rootView.findViewById(id);
      if (noiseSensitivityTitle == null) {
        break missingId;
      }

      id = R.id.notifications_title;
      MaterialTextView notificationsTitle = rootView.findViewById(id);
      if (notificationsTitle == null) {
        break missingId;
      }

      // No lookup happens here: the root itself serves as the scroll view. This step cannot fail
      // by id, but it throws ClassCastException if the root is another type.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.settings_noise_chart;
      NoiseChartView settingsNoiseChart = rootView.findViewById(id);
      if (settingsNoiseChart == null) {
        break missingId;
      }

      // shade_pill and view_separator are plain View lookups, so a widget of any type under those
      // ids satisfies the check.
      id = R.id.shade_pill;
      View shadePill = rootView.findViewById(id);
      if (shadePill == null) {
        break missingId;
      }

      // The six switches are checked in this order. For example, if sw_low_battery and sw_noise
      // are both absent, only sw_low_battery is reported.
      id = R.id.sw_disconnects_from_charging;
      SwitchMaterial swDisconnectsFromCharging = rootView.findViewById(id);
      if (swDisconnectsFromCharging == null) {
        break missingId;
      }

      id = R.id.sw_disconnects_monitoring;
      SwitchMaterial swDisconnectsMonitoring = rootView.findViewById(id);
      if (swDisconnectsMonitoring == null) {
        break missingId;
      }

      id = R.id.sw_low_battery;
      SwitchMaterial swLowBattery = rootView.findViewById(id);
      if (swLowBattery == null) {
        break missingId;
      }

      id = R.id.sw_mobile_data_warning;
      SwitchMaterial swMobileDataWarning = rootView.findViewById(id);
      if (swMobileDataWarning == null) {
        break missingId;
      }

      id = R.id.sw_motion_detection;
      SwitchMaterial swMotionDetection = rootView.findViewById(id);
      if (swMotionDetection == null) {
        break missingId;
      }

      id = R.id.sw_noise;
      SwitchMaterial swNoise = rootView.findViewById(id);
      if (swNoise == null) {
        break missingId;
      }

      id = R.id.threshold;
      VolumeSlider threshold = rootView.findViewById(id);
      if (threshold == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = rootView.findViewById(id);
      if (viewSeparator == null) {
        break missingId;
      }

      // This second cast of the root cannot fail, because the same object already passed the cast
      // to NestedScrollView above.
      return new MonitorSettingsBinding((NestedScrollView) rootView, barrierNoise, ivNoiseHigh,
          ivNoiseLow, motionDetectionBeta, motionDetectionTitle, noiseSensitivityTitle,
          notificationsTitle, scrollView, settingsNoiseChart, shadePill, swDisconnectsFromCharging,
          swDisconnectsMonitoring, swLowBattery, swMobileDataWarning, swMotionDetection, swNoise,
          threshold, viewSeparator);
    }
    // The message carries the full resource name of the failing id, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
