/*
 * Control data that names one subject by its SubjectId.
 */
package cz.talsator.annie2.messaging.model

import cz.talsator.annie2.types.SubjectId

data class CallToMonitorData(
    val subjectId: SubjectId
) : ControlMessageData()
