/*
 * Refreshes the subject's notification, then offers its id, wrapped as SubjectId, to checkMute,
 * ignoring the offer's result.
 */
package cz.talsator.clones.services

import cz.talsator.annie2.types.SubjectId
import cz.talsator.annie2.service.updateNotification
import cz.talsator.annie2.childmaster.statushandlers.WebRtcConnection

internal suspend fun ParentService.offerSubjectToMute(subject: WebRtcConnection) {
    updateNotification(subject)
    checkMute.offer(SubjectId(subject.subjectId))
}
