/*
 * Redraws the binding's noise chart by delegating to renderBarChart.
 */
package cz.talsator.clones.base

import cz.talsator.clones.binding.MonitorSettingsBinding

suspend fun BaseMonitorSettingsFragment.UpdateNoiseChart(binding: MonitorSettingsBinding) {
    renderBarChart(binding.noiseChart)
}
