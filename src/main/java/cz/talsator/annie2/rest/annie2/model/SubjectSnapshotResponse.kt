package cz.talsator.annie2.rest.annie2.model

/**
 * Subject Snapshot Response Model
 *
 * @property contentType subject snapshot content type
 * @property uploadCompletedAt time when upload was completed
 * @property url subject snapshot download url
 */
data class SubjectSnapshotResponse(
    val contentType: String?,
    val uploadCompletedAt: String?,
    val url: String
)
