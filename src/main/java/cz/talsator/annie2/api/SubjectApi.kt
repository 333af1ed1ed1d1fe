/*
 * Creates, updates, deletes and lists subjects. Creation and listing are scoped by a group UUID,
 * while update and delete address a subject directly by its own UUID.
 */
package cz.talsator.annie2.api

import cz.talsator.annie2.rest.result.ResultMarker as ApiError
import cz.talsator.annie2.rest.annie2.model.Subject
import arrow.core.Either
import java.util.UUID
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface SubjectApi {

    @POST("v1/groups/{groupUUID}/subjects")
    suspend fun createSubject(
        @Path("groupUUID") groupUUID: UUID,
        @Body subject: Subject
    ): Either<ApiError, Subject>

    /**
     * The path id alone picks the URL the update is sent to; the Subject body is passed
     * separately.
     */
    @PUT("v1/subjects/{subjectId}")
    suspend fun updateSubject(
        @Path("subjectId") subjectId: UUID,
        @Body subject: Subject
    ): Either<ApiError, Subject>

    @DELETE("v1/subjects/{subjectId}")
    suspend fun deleteSubject(
        @Path("subjectId") subjectId: UUID
    ): Either<ApiError, Unit>

    @GET("v1/groups/{groupUUID}/subjects")
    suspend fun getSubjects(
        @Path("groupUUID") groupUUID: UUID
    ): Either<ApiError, List<Subject>>
}
