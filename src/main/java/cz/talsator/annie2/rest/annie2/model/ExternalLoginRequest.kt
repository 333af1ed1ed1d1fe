/*
 * Login request that pairs a device identifier with a token string.
 */
package cz.talsator.annie2.rest.annie2.model

import cz.talsator.annie2.types.DeviceId

data class ExternalLoginRequest(
    val deviceUUID: DeviceId,
    val token: String
)
