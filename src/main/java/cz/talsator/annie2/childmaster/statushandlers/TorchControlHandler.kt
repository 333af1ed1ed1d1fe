/*
 * Reads response.data as TorchControlData through gson and forwards only its value field to
 * forwardTorch, ignoring anything else decoded.
 */
package cz.talsator.annie2.childmaster.statushandlers

import cz.talsator.annie2.messaging.model.MessageResponse
import cz.talsator.annie2.messaging.model.TorchControlData

internal suspend fun WebRtcConnection.TorchControlHandler(response: MessageResponse) {
    val status = gson.fromJson(response.data, TorchControlData::class.java)
    forwardTorch(status.value)
}
