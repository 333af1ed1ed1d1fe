/*
 * Decodes response.data into a WhiteNoiseStatus with the connection's gson and hands the entire
 * object to forwardWhiteNoise.
 */
package cz.talsator.annie2.childmaster.statushandlers

import cz.talsator.annie2.messaging.model.MessageResponse
import cz.talsator.annie2.messaging.model.WhiteNoiseStatus

internal suspend fun WebRtcConnection.WhiteNoiseStatusHandler(response: MessageResponse) {
    val status = gson.fromJson(response.data, WhiteNoiseStatus::class.java)
    forwardWhiteNoise(status)
}
