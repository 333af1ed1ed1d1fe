/*
 * Uploads or replaces a subject's image as a single multipart part. The two calls share a path and
 * body shape and differ only in HTTP method, PUT versus POST.
 */
package cz.talsator.annie2.api

import cz.talsator.annie2.rest.result.ResultMarker as ApiError
import arrow.core.Either
import java.util.UUID
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path

interface ImageApi {

    // The part name also carries the multipart filename
    @Multipart
    @PUT("v1/images/{subjectUUID}")
    suspend fun uploadImage(
        @Path("subjectUUID") subjectUUID: UUID,
        @Part("file\"; filename=\"image") image: RequestBody
    ): Either<ApiError, Unit>

    /**
     * As in uploadImage, Retrofit writes the part header as name="file"; filename="image".
     */
    @Multipart
    @POST("v1/images/{subjectUUID}")
    suspend fun updateImage(
        @Path("subjectUUID") subjectUUID: UUID,
        @Part("file\"; filename=\"image") image: RequestBody
    ): Either<ApiError, Unit>
}
