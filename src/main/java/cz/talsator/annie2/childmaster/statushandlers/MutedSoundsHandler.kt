/*
 * Parses the MutedSoundsStatus JSON in response.data via gson and forwards only its isMuted flag
 * to forwardMuted, discarding the rest.
 */
package cz.talsator.annie2.childmaster.statushandlers

import cz.talsator.annie2.messaging.model.MessageResponse
import cz.talsator.annie2.messaging.model.MutedSoundsStatus

internal suspend fun WebRtcConnection.MutedSoundsHandler(response: MessageResponse) {
    val status = gson.fromJson(response.data, MutedSoundsStatus::class.java)
    forwardMuted(status.isMuted)
}
