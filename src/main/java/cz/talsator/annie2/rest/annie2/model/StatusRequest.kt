/*
 * Reports one status event for a subject; the asset id defaults to null, so callers may leave it
 * out.
 */
package cz.talsator.annie2.rest.annie2.model

import cz.talsator.annie2.types.SubjectId

data class StatusRequest(
        val statusType: StatusType,
        val subjectUUID: SubjectId,
        val subjectAssetUuid: String? = null
)
