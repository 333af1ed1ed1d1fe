/*
 * Converts the JSON in response.data into NotificationsStatusData with the connection's gson and
 * passes the whole object, untouched here, to forwardNotificationsSettings.
 */
package cz.talsator.annie2.childmaster.statushandlers

import cz.talsator.annie2.messaging.model.MessageResponse
import cz.talsator.annie2.messaging.model.NotificationsStatusData

internal suspend fun WebRtcConnection.NotificationsStatusHandler(response: MessageResponse) {
    val status = gson.fromJson(response.data, NotificationsStatusData::class.java)
    forwardNotificationsSettings(status)
}
