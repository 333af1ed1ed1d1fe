/*
 * Starts monitoring a remote subject unless the manager already has it. Otherwise it maps the
 * device to the subject, builds a WebRtcConnection with the device id in a fresh MutableStateFlow,
 * registers it in subjectsById and connects it.
 */
package cz.talsator.annie2.masterunit

import cz.talsator.annie2.childmaster.statushandlers.WebRtcConnection
import cz.talsator.annie2.types.DeviceId
import cz.talsator.annie2.types.SubjectId
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import cz.talsator.annie2.logging.Logger

suspend fun startMonitoringCoroutine(
    subjectManager: SubjectManager,
    remoteSubjectId: UUID,
    remoteDeviceId: UUID,
) {
    if (subjectManager.hasSubject(remoteSubjectId)) {
        Logger.log("${DeviceId(remoteDeviceId)}/${SubjectId(remoteSubjectId)} already started!")
    } else {
        // The mapping is written first, so masterUnitStart later sees this device as the subject's
        // current owner and leaves it alone.
        subjectManager.subjectIdsByDevice[DeviceId(remoteDeviceId)] = SubjectId(remoteSubjectId)
        WebRtcConnection(
            subjectManager.groupId,
            MutableStateFlow(DeviceId(remoteDeviceId)),
            remoteSubjectId,
            subjectManager.messenger,
            subjectManager.streamer,
            subjectManager.gson,
        ).let {
            // The connection is registered before connect is called on it.
            subjectManager.subjectsById[SubjectId(remoteSubjectId)] = it
            it.connect()
        }
    }
}
