/*
 * Forwards a volume byte for the service's subject, which must have a non-null uuid.
 */
package cz.talsator.clones.services

internal suspend fun ChildVolumeLauncher<*>.sendChildVolume(volume: Byte) {
    service.volumeDataSet
            .sendVolume(service.subject.uuid!!, volume)
}
