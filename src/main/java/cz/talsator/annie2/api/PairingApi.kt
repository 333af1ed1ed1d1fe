/*
 * Generates, consumes and deletes pairing codes. Generate and consume both return the PairingCode
 * sent back in the response.
 */
package cz.talsator.annie2.api

import cz.talsator.annie2.rest.result.ResultMarker as ApiError
import cz.talsator.annie2.rest.annie2.model.ConsumePairingRequest
import cz.talsator.annie2.rest.annie2.model.GeneratePairingRequest
import cz.talsator.annie2.rest.annie2.model.PairingCode
import arrow.core.Either
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Query

interface PairingApi {

    @POST("v1/pairing_codes/generate")
    suspend fun generatePairingCode(
        @Body generatePairingRequest: GeneratePairingRequest
    ): Either<ApiError, PairingCode>

    @POST("v1/pairing_codes/consume")
    suspend fun consumePairingCode(
        @Body consumePairingRequest: ConsumePairingRequest
    ): Either<ApiError, PairingCode>

    /**
     * The code travels as a query parameter, e.g. DELETE v1/pairing_codes?pairingCode=<code>, and
     * Retrofit URL-encodes its toString value.
     */
    @DELETE("v1/pairing_codes")
    suspend fun deletePairingCode(
        @Query("pairingCode") pairingCode: CharSequence
    ): Either<ApiError, Unit>
}
