/*
 * Connects to discovery as the master unit, then keeps each subject bound to whichever slave
 * device currently claims it. Each device list from observeDevices is split into single devices,
 * and only slaves go on. A slave's first subject id is looked up in subjectIdsByDevice. If that
 * same device already owns the subject, nothing happens. Otherwise the old owner is unmapped and
 * its stream disconnected, and the new device is mapped and connected if its core version is at
 * least MIN_CORE_VERSION. The function returns once collection is launched, and collection runs
 * until the given scope is cancelled.
 */
package cz.talsator.annie2.masterunit

import cz.talsator.annie2.core2.MIN_CORE_VERSION
import cz.talsator.annie2.devicediscovery.DeviceDiscovery
import cz.talsator.annie2.messaging.model.Role
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import cz.talsator.annie2.logging.Logger

suspend fun masterUnitStart(
    deviceDiscovery: DeviceDiscovery,
    subjectManager: SubjectManager,
    scope: CoroutineScope,
) {
    deviceDiscovery.connectToDevice("Master Unit", null, subjectManager.groupId)
    deviceDiscovery.observeDevices
        // emit every device of the latest list on its own
        .flatMapLatest { it.asFlow() }
        .filter { it.role == Role.SLAVE }
        .onEach { device ->
            Logger.log("New slave device ${device.deviceId}")
            // check if we care
            val assignedSubjectId = device.subjectIds.firstOrNull()
            // With no subject id the filter matches nothing, so mappedDeviceId is null and such a
            // slave changes no mapping.
            val deviceSubjectIdMapping = subjectManager.subjectIdsByDevice.filterValues {
                assignedSubjectId != null && it == assignedSubjectId
            }
            val mappedDeviceId = deviceSubjectIdMapping.keys.firstOrNull()
            // This check needs both the subject and the device to match, so a subject claimed by a
            // different device goes on to be remapped.
            if (mappedDeviceId != null && mappedDeviceId == device.deviceId) {
                // nothing changed, don't care
                return@onEach
            }
            Logger.log("New device ${device.deviceId}")
            // otherwise drop the old mapping and map the new device
            mappedDeviceId?.let {
                subjectManager.subjectIdsByDevice -= mappedDeviceId
                subjectManager.streamer.disconnect(mappedDeviceId.uuid)
            }
            // A device below MIN_CORE_VERSION still removes the old owner above but is not mapped
            // itself, so the subject is left without a device.
            if (assignedSubjectId != null && device.coreVersion.isAtLeast(MIN_CORE_VERSION)) {
                subjectManager.subjectIdsByDevice[device.deviceId] = assignedSubjectId
                subjectManager
                    .subjectsById[assignedSubjectId]
                    ?.let { subjectConnection ->
                        subjectConnection.deviceIdFlow.value = device.deviceId
                        subjectConnection.connect()
                    }
            }
        }
        .launchIn(scope)
}
