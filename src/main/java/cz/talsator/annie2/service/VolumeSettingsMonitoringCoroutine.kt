package cz.talsator.annie2.service

import kotlinx.coroutines.delay

internal suspend fun SlaveControlService.startVolumeSettingsMonitoring() {
    getUnit()?.setAudioEnabled(isMuted())

    // The mute state is read again after the delay, so changes made meanwhile still apply.
    delay(volumeSettingsDelay().inWholeMilliseconds)

    getUnit()?.setAudioEnabled(isMuted())
}
