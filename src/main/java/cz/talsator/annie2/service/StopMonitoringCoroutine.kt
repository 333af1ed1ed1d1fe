package cz.talsator.annie2.service

import cz.talsator.annie2.messaging.model.Role
import cz.talsator.annie2.types.DeviceId
import cz.talsator.annie2.types.SubjectId
import java.net.InetSocketAddress
import java.util.UUID

internal suspend fun GroupService.stopMonitoring(remoteDeviceId : UUID?, subjectId : UUID) {
    var devices = devices().await().await()
    // A null remoteDeviceId matches no device, so only the local subject is removed.
    val oldRemoteDevice = devices.observeDevices().value.firstOrNull {
        remoteDeviceId != null && it.getDeviceId() == DeviceId(remoteDeviceId)
    }
    val oldService = oldRemoteDevice?.getBonjour()

    if (oldRemoteDevice != null && oldService != null) {
        val messenger = this.connectMessenger()?.await()?.await()
        messenger?.disconnectFromServer(InetSocketAddress(oldService.host, oldService.port))
    }

    val localDevice = devices.getLocalDevice()
    localDevice.subjectIds.remove(SubjectId(subjectId))
    // The role is reset only after the last subject is removed.
    if (localDevice.subjectIds.isEmpty()) {
        localDevice.setRole(Role.UNDEFINED)
    }

    devices.refresh()

    getSession()?.unlinkDevice(remoteDeviceId, subjectId)
    // A missing session counts as zero subjects and also stops the foreground service.
    val nRemaining = getSession()?.getSubjectCount() ?: 0
    if (nRemaining == 0) {
        stopForeground(true)
    }
}
