package cz.talsator.annie2.childmaster.statushandlers

import cz.talsator.annie2.messaging.model.MessageResponse
import cz.talsator.annie2.messaging.model.VpnStatus

/**
 * The gson.fromJson result for VpnStatus is forwarded whole, with no field read.
 */
internal suspend fun WebRtcConnection.VpnStatusHandler(response: MessageResponse) {
    val status = gson.fromJson(response.data, VpnStatus::class.java)
    forwardVpnStatus(status)
}
