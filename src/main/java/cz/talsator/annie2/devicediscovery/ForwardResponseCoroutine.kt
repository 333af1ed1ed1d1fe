/*
 * Passes a response to messageChannel through offer, returning without suspending.
 */
package cz.talsator.annie2.devicediscovery

import cz.talsator.annie2.messaging.model.MessageResponse

internal fun DeviceDiscoveryManager.forwardResponseCoroutine(messageResponse: MessageResponse) {
    messageChannel.offer(messageResponse)
}
