/*
 * Bundles a code string with a DeviceId under the deviceUUID field.
 */
package cz.talsator.annie2.rest.annie2.model

import cz.talsator.annie2.types.DeviceId

data class ConsumePairingRequest(
    val code: String,
    val deviceUUID: DeviceId
)
