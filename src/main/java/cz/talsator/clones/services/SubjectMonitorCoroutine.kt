/*
 * Reacts to a subject update only by refreshing the service's notification for that subject.
 */
package cz.talsator.clones.services

import cz.talsator.annie2.service.updateNotification
import cz.talsator.annie2.childmaster.statushandlers.WebRtcConnection

internal suspend fun ParentService.monitorSubject(subject: WebRtcConnection) {
    updateNotification(subject)
}
