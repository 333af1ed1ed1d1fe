/*
 * Posts or replaces a subject's notification, keyed by the hash of its subjectId.
 */
package cz.talsator.annie2.service

import cz.talsator.annie2.childmaster.statushandlers.WebRtcConnection

internal suspend fun GroupService.updateNotification(subject : WebRtcConnection) {
    val nm = getNotificationManager()
    nm.notify(subject.subjectId.hashCode(), createNotification(subject).build())
}
