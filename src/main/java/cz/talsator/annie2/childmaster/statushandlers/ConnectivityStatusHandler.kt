package cz.talsator.annie2.childmaster.statushandlers

import cz.talsator.annie2.messaging.model.ConnectivityStatus
import cz.talsator.annie2.messaging.model.MessageResponse

/**
 * Extension on WebRtcConnection, so it reaches gson and forwardConnectivity directly.
 */
internal suspend fun WebRtcConnection.ConnectivityStatusHandler(response: MessageResponse) {
    val status = gson.fromJson(response.data, ConnectivityStatus::class.java)
    forwardConnectivity(status)
}
