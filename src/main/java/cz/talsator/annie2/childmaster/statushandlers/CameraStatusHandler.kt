package cz.talsator.annie2.childmaster.statushandlers

import cz.talsator.annie2.messaging.model.CameraStatus
import cz.talsator.annie2.messaging.model.MessageResponse

/**
 * The CameraStatus result from factory.g is forwarded whole and unread by this handler.
 */
internal suspend fun ChildMasterSubject.CameraStatusHandler(response: MessageResponse) {
    val status = factory.g(response.data, CameraStatus::class.java)
    forwardCameraStatus(status)
}
