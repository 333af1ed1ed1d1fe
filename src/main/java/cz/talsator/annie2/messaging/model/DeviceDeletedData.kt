/*
 * Info data naming the DeviceId of a deleted device.
 */
package cz.talsator.annie2.messaging.model

import cz.talsator.annie2.types.DeviceId

data class DeviceDeletedData(
    val deviceId: DeviceId
) : InfoMessageData()
