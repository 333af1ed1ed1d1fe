/*
 * Decodes response.data as a MotionDetectionStatus using gson and forwards the complete status
 * object, unread, to forwardMotionDetection.
 */
package cz.talsator.annie2.childmaster.statushandlers

import cz.talsator.annie2.messaging.model.MessageResponse
import cz.talsator.annie2.messaging.model.MotionDetectionStatus

internal suspend fun WebRtcConnection.MotionDetectionHandler(response: MessageResponse) {
    val status = gson.fromJson(response.data, MotionDetectionStatus::class.java)
    forwardMotionDetection(status)
}
