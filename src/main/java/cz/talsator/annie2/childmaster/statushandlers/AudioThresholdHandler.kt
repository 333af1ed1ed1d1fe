/*
 * Parses response.data as AudioThresholdStatus using the connection's gson and passes only its
 * audioThreshold field to forwardAudioThreshold, dropping any other fields.
 */
package cz.talsator.annie2.childmaster.statushandlers

import cz.talsator.annie2.messaging.model.AudioThresholdStatus
import cz.talsator.annie2.messaging.model.MessageResponse

internal suspend fun WebRtcConnection.AudioThresholdHandler(response: MessageResponse) {
    val status = gson.fromJson(response.data, AudioThresholdStatus::class.java)
    forwardAudioThreshold(status.audioThreshold)
}
