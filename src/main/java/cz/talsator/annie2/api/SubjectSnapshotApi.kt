/*
 * Requests one subject's snapshot with a bodyless POST, under the singular v1/subject path unlike
 * SubjectApi.
 */
package cz.talsator.annie2.api

import cz.talsator.annie2.rest.result.ResultMarker as ApiError
import cz.talsator.annie2.rest.annie2.model.SubjectSnapshotResponse
import arrow.core.Either
import java.util.UUID
import retrofit2.http.POST
import retrofit2.http.Path

interface SubjectSnapshotApi {
    @POST("v1/subject/{subjectId}/snapshot")
    suspend fun getSubjectSnapshot(
        @Path("subjectId") subjectId: UUID
    ): Either<ApiError, SubjectSnapshotResponse>
}
