/*
 * Posts a RefreshTokenRequest to v1/refresh_token and yields a TokenResponse on success or an
 * ApiError on the left.
 */
package cz.talsator.annie2.api

import cz.talsator.annie2.rest.result.ResultMarker as ApiError
import cz.talsator.annie2.rest.annie2.model.RefreshTokenRequest
import cz.talsator.annie2.rest.annie2.model.TokenResponse
import arrow.core.Either
import retrofit2.http.Body
import retrofit2.http.POST

interface TokenApi {

    @POST("v1/refresh_token")
    suspend fun refreshToken(
        @Body refreshToken: RefreshTokenRequest
    ): Either<ApiError, TokenResponse>
}
