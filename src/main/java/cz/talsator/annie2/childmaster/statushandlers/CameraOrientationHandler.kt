/*
 * Deserializes response.data into a CameraOrientationStatus with the connection's gson, then
 * passes the full decoded object to forwardCameraOrientation without reading it.
 */
package cz.talsator.annie2.childmaster.statushandlers

import cz.talsator.annie2.messaging.model.CameraOrientationStatus
import cz.talsator.annie2.messaging.model.MessageResponse

internal suspend fun WebRtcConnection.CameraOrientationHandler(response: MessageResponse) {
    val data = gson.fromJson(response.data, CameraOrientationStatus::class.java)
    forwardCameraOrientation(data)
}
