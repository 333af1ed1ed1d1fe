/*
 * Request body carrying the new name for a device update.
 */
package cz.talsator.annie2.rest.annie2.model

data class DeviceUpdateRequest(
    val name: String
)
