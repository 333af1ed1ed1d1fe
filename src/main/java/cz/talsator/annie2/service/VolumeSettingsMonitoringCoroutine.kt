/*
 * Sends the mute state to the session, waits volumeSettingsDelay, then sends it again, so a change
 * made during the delay is also passed on.
 */
package cz.talsator.annie2.service

import kotlinx.coroutines.delay

internal suspend fun SlaveControlService.startVolumeSettingsMonitoring() {
    session?.setMutedSounds(isMuted())

    delay(volumeSettingsDelay().inWholeMilliseconds)

    session?.setMutedSounds(isMuted())
}
