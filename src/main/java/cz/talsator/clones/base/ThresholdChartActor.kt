/*
 * Runs until the channel closes, applying each received byte as the current threshold and
 * redrawing the noise chart after each.
 */
package cz.talsator.clones.base

import cz.talsator.clones.binding.MonitorSettingsBinding
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach

suspend fun BaseMonitorSettingsFragment.ThresholdChartActor(
    binding: MonitorSettingsBinding,
    channel: ReceiveChannel<Byte>
) {
    channel.consumeEach { isOn ->
        applyCurrentThreshold(isOn)
        binding.noiseChart.invalidate()
    }
}
