/*
 * Publishes the subject's camera and VPN statuses for this session: the current camera id, only
 * when the sensor repository has one, then a VPN status with a null value.
 */
package cz.talsator.annie2.core2.subject.slave.internal

import cz.talsator.annie2.messaging.model.CameraStatus
import cz.talsator.annie2.messaging.model.StatusSubtype
import cz.talsator.annie2.messaging.model.VpnStatus

internal suspend fun ControlSession.CameraAndVpnStatusPublisher() {
    val lastCameraId = sensorRepository.currentCameraId
    // With no known camera id no camera status is sent, but the VPN status still goes out.
    if (lastCameraId != null)
        messageSender.publishStatus(
            sessionId,
            subjectId,
            StatusSubtype.CURRENT_CAMERA_ID,
            CameraStatus(lastCameraId)
        )
    messageSender.publishStatus(sessionId, subjectId, StatusSubtype.VPN, VpnStatus(null))
}
