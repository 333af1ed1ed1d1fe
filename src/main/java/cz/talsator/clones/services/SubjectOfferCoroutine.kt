package cz.talsator.clones.services

import cz.talsator.annie2.childmaster.statushandlers.WebRtcConnection

internal suspend fun ParentService.offerSubjectToMute(subject: WebRtcConnection) {
    createNotificationFor(subject)
    // The notification is refreshed before the subject id is handed to muteChannel.
    muteChannel.offer(subject.subjectId)
}
