/*
 * Bundles a device id, username and password into one login request model.
 */
package cz.talsator.annie2.rest.annie2.model

import cz.talsator.annie2.types.DeviceId

data class LoginRequest (
    val deviceUUID: DeviceId,
    val username: String,
    val password: String
)
