/*
 * Declares Retrofit suspend endpoints for registering a device, removing a device from a group,
 * updating device capabilities and listing a group's devices. Every call except registration
 * declares an Either result with ApiError on the left, and the relative paths resolve against the
 * Retrofit base URL.
 */
package cz.talsator.annie2.api

import cz.talsator.annie2.rest.result.ResultMarker as ApiError
import cz.talsator.annie2.rest.annie2.model.DeviceRequest
import cz.talsator.annie2.rest.annie2.model.DeviceResponse
import cz.talsator.annie2.rest.annie2.model.DevicesResponse
import cz.talsator.annie2.rest.annie2.model.UpdateCapabilitiesRequest
import arrow.core.Either
import java.util.UUID
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface DeviceApi {

    // Returns the plain response, not wrapped in a result
    @POST("v1/devices")
    suspend fun registerDevice(
        @Body device: DeviceRequest
    ): DeviceResponse

    /**
     * Both UUIDs fill the path through toString, e.g. v1/devices/<device-uuid>/<group-uuid>;
     * swapping the two arguments still compiles because both are UUID.
     */
    @DELETE("v1/devices/{deviceUUID}/{groupUUID}")
    suspend fun deleteDevice(
        @Path("deviceUUID") deviceUUID: UUID,
        @Path("groupUUID") groupUUID: UUID
    ): Either<ApiError, Unit>

    @PUT("v1/devices/capabilities")
    suspend fun updateCapabilities(
        @Body capabilities: UpdateCapabilitiesRequest
    ): Either<ApiError, DeviceResponse>

    @GET("v1/groups/{groupUuid}/devices")
    suspend fun getGroupDevices(
        @Path("groupUuid") groupUuid: UUID
    ): Either<ApiError, DevicesResponse>
}
