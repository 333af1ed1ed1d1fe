/*
 * Logs a new threshold progress value, stores it via setThresholdValue, then invalidates the noise
 * chart so it redraws.
 */
package cz.talsator.clones.base

import cz.talsator.clones.binding.MonitorSettingsBinding
import timber.log.Timber

suspend fun BaseMonitorSettingsFragment.ThresholdChanged(binding: MonitorSettingsBinding, progress: Int) {
    Timber.v("Threshold changed to $progress")
    setThresholdValue(progress)
    binding.noiseChart.invalidate()
}
