/*
 * Links a remote device to a subject, shows that subject on the main dispatcher, makes the local
 * device master for it and refreshes the device list, then registers the remote device's
 * advertised host and port with the messenger.
 */
package cz.talsator.annie2.service

import cz.talsator.annie2.coroutines.AppDispatchers.mainDispatcher
import cz.talsator.annie2.logging.Logger
import cz.talsator.annie2.messaging.model.Role
import cz.talsator.annie2.types.DeviceId
import cz.talsator.annie2.types.SubjectId
import kotlinx.coroutines.withContext
import java.net.InetSocketAddress
import java.util.UUID

internal suspend fun GroupService.startMonitoringCoroutine(remoteDeviceId : UUID, subjectId : UUID) {
    getSession()?.linkDevice(subjectId, remoteDeviceId)

    try {
        // A null session makes !! throw, and the outer catch then logs the error and unlinks the
        // pair linked above.
        val subject = getSession()!!.getSubject(subjectId)
        withContext(mainDispatcher) {
            setSubjectOnUnit(subject)
        }

        val devices = devices().await().await()
        val localDevice = devices.localDevice
        localDevice.role = Role.MASTER
        localDevice.subjectIds.add(SubjectId(subjectId))

        devices.refresh()

        Logger.debug(devices.observeDevices.value.toString())
        // Returns quietly if the device is not listed or has no service; the link and the master
        // role stay in place.
        val remoteDevice = devices.observeDevices.value.firstOrNull { it.deviceId == DeviceId(remoteDeviceId) } ?: return
        val service = remoteDevice.bonjour ?: return
        try {
            val messenger = this.connectMessenger()?.await()?.await() ?: return
            messenger.addLocalMqtt(InetSocketAddress(service.host, service.port))
        } catch (throwable : Throwable) {
            Logger.reLog(throwable)
        }
    } catch (throwable : NullPointerException) {
        Logger.reLogM(throwable)
        unlinkAfterFailure(subjectId, remoteDeviceId)
    }
}
