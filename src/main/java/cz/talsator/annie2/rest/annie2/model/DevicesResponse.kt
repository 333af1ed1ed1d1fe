/*
 * Response body that wraps the list of devices as DeviceResponse entries.
 */
package cz.talsator.annie2.rest.annie2.model

data class DevicesResponse(
    val devices: List<DeviceResponse>
)
