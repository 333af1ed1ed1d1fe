/*
 * Subscribes to and unsubscribes from subject notifications, reports a subject's status and
 * updates notification data through four suspend endpoints, each returning an Either with Unit on
 * success.
 */
package cz.talsator.annie2.api

import cz.talsator.annie2.rest.result.ResultMarker as ApiError
import cz.talsator.annie2.rest.annie2.model.NotificationRequest
import cz.talsator.annie2.rest.annie2.model.StatusRequest
import cz.talsator.annie2.rest.annie2.model.UpdateRequest
import arrow.core.Either
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface NotificationApi {

    @POST("v1/notifications/subject_subscribe")
    suspend fun subscribeToSubject(
        @Body notificationRequest: NotificationRequest
    ): Either<ApiError, Unit>

    /**
     * The id goes into the path through toString and Retrofit URL-encodes it. It is typed
     * CharSequence rather than UUID, so any text is accepted without a format check.
     */
    @POST("v1/notifications/subject_unsubscribe/{subjectUUID}")
    suspend fun unsubscribeFromSubject(
        @Path("subjectUUID") subjectUUID: CharSequence
    ): Either<ApiError, Unit>

    @POST("v1/notifications/subject_status")
    suspend fun updateSubjectStatus(
        @Body statusRequest: StatusRequest
    ): Either<ApiError, Unit>

    @PUT("v1/notifications/update")
    suspend fun updateNotification(
        @Body updateRequest: UpdateRequest
    ): Either<ApiError, Unit>
}
