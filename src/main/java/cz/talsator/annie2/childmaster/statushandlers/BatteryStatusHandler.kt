/*
 * Turns the JSON payload in response.data into a BatteryStatus via gson and hands that entire
 * object to forwardBatteryStatus.
 */
package cz.talsator.annie2.childmaster.statushandlers

import cz.talsator.annie2.messaging.model.BatteryStatus
import cz.talsator.annie2.messaging.model.MessageResponse

internal suspend fun WebRtcConnection.BatteryStatusHandler(response: MessageResponse) {
    val status = gson.fromJson(response.data, BatteryStatus::class.java)
    forwardBatteryStatus(status)
}
