/*
 * Parses notification settings from a response, stores them on the session and forwards them; any
 * failure is only logged, and a failed parse leaves the earlier settings in place.
 */
package cz.talsator.annie2.core2.subject.slave.internal

import cz.talsator.annie2.messaging.model.MessageResponse
import cz.talsator.annie2.messaging.model.NotificationsStatusData
import timber.log.Timber

suspend fun ControlSession.NotificationsStatusHandler(response: MessageResponse) {
    try {
        val data = gson.fromJson(response.data, NotificationsStatusData::class.java)
        notificationsSettings = data

        forwardNotificationsSettings(notificationsSettings)
    } catch (throwable: Throwable) {
        Timber.w(throwable)
    }

}
