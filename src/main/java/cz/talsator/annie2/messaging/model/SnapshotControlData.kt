/*
 * Control message data naming the subject that a snapshot is for.
 */
package cz.talsator.annie2.messaging.model

import cz.talsator.annie2.types.SubjectId

data class SnapshotControlData( val subjectId: SubjectId ) : ControlMessageData()
