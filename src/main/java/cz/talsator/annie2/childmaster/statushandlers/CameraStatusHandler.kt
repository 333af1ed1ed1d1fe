package cz.talsator.annie2.childmaster.statushandlers

import cz.talsator.annie2.messaging.model.CameraStatus
import cz.talsator.annie2.messaging.model.MessageResponse

/**
 * The CameraStatus result from gson.fromJson is forwarded whole and unread by this handler.
 */
internal suspend fun WebRtcConnection.CameraStatusHandler(response: MessageResponse) {
    val status = gson.fromJson(response.data, CameraStatus::class.java)
    forwardCameraStatus(status)
}
