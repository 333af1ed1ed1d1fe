/*
 * Info data for a snapshot, holding its subject, an md5 string and a date.
 */
package cz.talsator.annie2.messaging.model

import cz.talsator.annie2.types.SubjectId
import org.joda.time.DateTime

data class SnapshotData(
    val subjectId: SubjectId,
    val md5: String,
    val date: DateTime = DateTime.now()
) : InfoMessageData()
