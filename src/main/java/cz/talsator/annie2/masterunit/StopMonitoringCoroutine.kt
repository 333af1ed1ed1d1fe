/*
 * Stops monitoring a subject. If a connection is registered, it drops the optional device mapping,
 * removes the connection and closes it; otherwise it only logs.
 */
package cz.talsator.annie2.masterunit

import cz.talsator.annie2.types.DeviceId
import cz.talsator.annie2.types.SubjectId
import java.util.UUID
import cz.talsator.annie2.logging.Logger

suspend fun stopMonitoringCoroutine(
    subjectManager: SubjectManager,
    remoteSubjectId: UUID,
    remoteDeviceId: UUID?,
) {
    if (subjectManager.subjectsById.containsKey(SubjectId(remoteSubjectId))) {
        remoteDeviceId?.let { subjectManager.subjectIdsByDevice -= DeviceId(it) }
        // The connection is removed before close is called, so it is unregistered even if close
        // throws.
        subjectManager.subjectsById.remove(SubjectId(remoteSubjectId))
            ?.close()
    } else {
        Logger.log("${remoteDeviceId?.let(::DeviceId)}/${SubjectId(remoteSubjectId)} already stopped!")
    }
}
