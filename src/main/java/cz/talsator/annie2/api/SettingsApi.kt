/*
 * Fetches server settings with a parameterless GET, returning a ServerResponse or an ApiError.
 */
package cz.talsator.annie2.api

import cz.talsator.annie2.rest.result.ResultMarker as ApiError
import cz.talsator.annie2.rest.annie2.model.ServerResponse
import arrow.core.Either
import retrofit2.http.GET

interface SettingsApi {

    @GET("v1/settings")
    suspend fun getSettings(): Either<ApiError, ServerResponse>
}
