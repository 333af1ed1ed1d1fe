package cz.talsator.annie2.childmaster.statushandlers

import cz.talsator.annie2.messaging.model.ConnectivityStatus
import cz.talsator.annie2.messaging.model.MessageResponse

/**
 * Extension on ChildMasterSubject, so it reaches factory and forwardConnectivity directly.
 */
internal suspend fun ChildMasterSubject.ConnectivityStatusHandler(response: MessageResponse) {
    val status = factory.g(response.data, ConnectivityStatus::class.java)
    forwardConnectivity(status)
}
