package cz.talsator.annie2.api

import cz.talsator.annie2.network.error.ApiError
import cz.talsator.annie2.rest.annie2.model.ServerResponse
import e.a.g_2
import retrofit2.http.GET

interface SettingsApi {

    /**
     * This is a relative path, so the base URL must end with "/" for it to resolve correctly.
     */
    @GET("v1/settings")
    suspend fun getSettings(): g_2<ApiError, ServerResponse>
}
