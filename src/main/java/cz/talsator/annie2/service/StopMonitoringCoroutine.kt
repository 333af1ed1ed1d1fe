/*
 * Undoes monitoring: drops the remote device's messenger address, removes the subject from the
 * local device, and stops the foreground service once no subjects remain.
 */
package cz.talsator.annie2.service

import cz.talsator.annie2.messaging.model.Role
import cz.talsator.annie2.types.DeviceId
import cz.talsator.annie2.types.SubjectId
import java.net.InetSocketAddress
import java.util.UUID

internal suspend fun GroupService.stopMonitoringCoroutine(remoteDeviceId : UUID?, subjectId : UUID) {
    var devices = devices().await().await()
    val oldRemoteDevice = devices.observeDevices.value.firstOrNull {
        // A null remoteDeviceId matches nothing, so the messenger and unlink steps are skipped.
        remoteDeviceId != null && it.deviceId == DeviceId(remoteDeviceId)
    }
    val oldService = oldRemoteDevice?.bonjour

    if (oldRemoteDevice != null && oldService != null) {
        val messenger = this.connectMessenger()?.await()?.await()
        messenger?.removeLocalMqtt(InetSocketAddress(oldService.host, oldService.port))
    }

    val localDevice = devices.localDevice
    localDevice.subjectIds.remove(SubjectId(subjectId))
    // The role resets only when the last subject is gone.
    if (localDevice.subjectIds.isEmpty()) {
        localDevice.role = Role.UNDEFINED
    }

    devices.refresh()

    remoteDeviceId?.let { getSession()?.unlinkDevice(subjectId, it) }
    val nRemaining = getSession()?.subjectCount ?: 0
    if (nRemaining == 0) {
        stopForeground(true)
    }
}
