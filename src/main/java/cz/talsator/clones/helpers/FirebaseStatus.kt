/*
 * Immutable value pairing a subject and sending device with a status type and the time the status
 * was created.
 */
package cz.talsator.clones.helpers

import androidx.annotation.Keep
import cz.talsator.annie2.rest.annie2.model.StatusType
import cz.talsator.annie2.types.DeviceId
import cz.talsator.annie2.types.SubjectId

@Keep
data class FirebaseStatus(
    val fromSubject: SubjectId,
    val createdAt: org.joda.time.DateTime,
    val statusType: StatusType,
    val from: DeviceId
)
