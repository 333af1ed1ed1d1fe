/*
 * Pairs a subject id with an fcmToken string for a notification request.
 */
package cz.talsator.annie2.rest.annie2.model

import cz.talsator.annie2.types.SubjectId

data class NotificationRequest (
	val subjectUUID: SubjectId,
	val fcmToken: String
)
