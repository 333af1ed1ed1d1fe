/*
 * Decodes the JSON in response.data into an ActiveStatus with the connection's gson and passes the
 * whole object to forwardActiveState.
 */
package cz.talsator.annie2.childmaster.statushandlers

import cz.talsator.annie2.messaging.model.ActiveStatus
import cz.talsator.annie2.messaging.model.MessageResponse

internal suspend fun WebRtcConnection.ActiveStatusHandler(response: MessageResponse) {
    val data = gson.fromJson(response.data, ActiveStatus::class.java)
    forwardActiveState(data)
}
