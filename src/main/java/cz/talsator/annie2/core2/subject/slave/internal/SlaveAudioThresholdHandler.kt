/*
 * Parses an audio threshold status from a response and forwards only its threshold value; a
 * malformed payload throws from the Gson parse.
 */
package cz.talsator.annie2.core2.subject.slave.internal

import cz.talsator.annie2.messaging.model.AudioThresholdStatus
import cz.talsator.annie2.messaging.model.MessageResponse

suspend fun ControlSession.SlaveAudioThresholdHandler(response: MessageResponse) {
    val status = gson.fromJson<AudioThresholdStatus>(
        response.data,
        AudioThresholdStatus::class.java
    )
    forwardAudioThreshold(status.audioThreshold)

}
