package cz.talsator.annie2.childmaster.statushandlers

import cz.talsator.annie2.messaging.model.MessageResponse
import cz.talsator.annie2.messaging.model.VpnStatus

/**
 * The factory.g result for VpnStatus is forwarded whole, with no field read.
 */
internal suspend fun ChildMasterSubject.VpnStatusHandler(response: MessageResponse) {
    val status = factory.g(response.data, VpnStatus::class.java)
    forwardVpnStatus(status)
}
