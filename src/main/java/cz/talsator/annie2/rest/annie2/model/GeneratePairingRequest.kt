/*
 * Pairing request for a device, where the group identifier may be null.
 */
package cz.talsator.annie2.rest.annie2.model

import cz.talsator.annie2.types.DeviceId
import cz.talsator.annie2.types.GroupId

data class GeneratePairingRequest(
    val deviceUUID: DeviceId,
    val groupUUID: GroupId?
)
