package cz.talsator.annie2.api

import cz.talsator.annie2.network.error.ApiError
import cz.talsator.annie2.rest.annie2.model.WebReportRequest
import e.a.g_2
import retrofit2.http.Body
import retrofit2.http.POST

interface FeedbackApi {
    /**
     * The report is sent as the request body through the configured converter.
     */
    @POST("v1/feedback")
    suspend fun sendFeedback(
        @Body report: WebReportRequest
    ): g_2<ApiError, Unit>
}
