/*
 * Reads the messageType entry of an FCM data payload as a BroadcastType name. For subscription or
 * group broadcasts, it offers a Unit to the view-updater channel. An unknown name makes valueOf
 * throw, and runCatching logs the error.
 */
package cz.talsator.annie2.billing

import com.google.firebase.messaging.RemoteMessage
import cz.talsator.annie2.UserFirebaseMessagingService.BroadcastType
import kotlinx.coroutines.channels.SendChannel
import timber.log.Timber

class FcmMessageHandlerFunction(private val viewUpdaterActor: SendChannel<Unit>) {
    suspend operator fun invoke(message : RemoteMessage) {
        Timber.d("Got FCM ${message.data}")
        message.data["messageType"]?.let {
            runCatching {
                when(BroadcastType.valueOf(it)) {
                    // offer does not suspend. If the channel cannot take the value right away, it
                    // returns false and the result is ignored.
                    BroadcastType.BROADCAST_SUBSCRIPTION_CHANGE -> viewUpdaterActor.offer(Unit)
                    BroadcastType.BROADCAST_GROUP_REGISTERED -> viewUpdaterActor.offer(Unit)
                    BroadcastType.BROADCAST_GROUP_CHANGE -> viewUpdaterActor.offer(Unit)
                    else -> Timber.w("Unhandled message type $it")
                }
            }.onFailure {
                Timber.w(it)
            }
        }
    }
}
