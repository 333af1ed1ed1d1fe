/*
 * Describes a device by type and name, and capabilities defaults to null when it is left out.
 */
package cz.talsator.annie2.rest.annie2.model

data class DeviceRequest(
    val deviceType: String,
    val name: String,
    val capabilities: String? = null
)
