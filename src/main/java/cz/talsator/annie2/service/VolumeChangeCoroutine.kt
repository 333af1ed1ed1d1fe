/*
 * Passes a mute change to the service's session, if one exists.
 */
package cz.talsator.annie2.service

internal suspend fun VolumeObserver.notifyMuteChanged(isMuted : Boolean) {
    service.session?.setMutedSounds(isMuted)
}
