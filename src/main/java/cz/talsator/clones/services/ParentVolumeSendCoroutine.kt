/*
 * Forwards a volume byte through the parent monitor, keyed by the launcher's subject id.
 */
package cz.talsator.clones.services

internal suspend fun ParentVolumeLauncher.sendParentVolume(volume: Byte) {
    service.parentMonitor
            .sendVolume(subject.subjectId, volume)
}
