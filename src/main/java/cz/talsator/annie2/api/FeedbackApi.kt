/*
 * Posts a WebReportRequest body to the feedback endpoint, and success carries only Unit on the
 * right.
 */
package cz.talsator.annie2.api

import cz.talsator.annie2.rest.result.ResultMarker as ApiError
import cz.talsator.annie2.rest.annie2.model.WebReportRequest
import arrow.core.Either
import retrofit2.http.Body
import retrofit2.http.POST

interface FeedbackApi {
    @POST("v1/feedback")
    suspend fun sendFeedback(
        @Body report: WebReportRequest
    ): Either<ApiError, Unit>
}
