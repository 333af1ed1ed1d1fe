/*
 * Reads the AudioLevelStatus JSON from response.data through gson, then forwards only its
 * audioLevel value, not the whole status object.
 */
package cz.talsator.annie2.childmaster.statushandlers

import cz.talsator.annie2.messaging.model.AudioLevelStatus
import cz.talsator.annie2.messaging.model.MessageResponse

internal suspend fun WebRtcConnection.AudioLevelHandler(response: MessageResponse) {
    val status = gson.fromJson(response.data, AudioLevelStatus::class.java)
    forwardAudioLevel(status.audioLevel)
}
