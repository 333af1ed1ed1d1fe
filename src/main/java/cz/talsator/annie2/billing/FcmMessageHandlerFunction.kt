package cz.talsator.annie2.billing

import com.google.firebase.messaging.RemoteMessage
import cz.talsator.annie2.UserFirebaseMessagingService.BroadcastType
import kotlinx.coroutines.channels.SendChannel
import q.a.d_2

class FcmMessageHandlerFunction(private val viewUpdaterActor: SendChannel<Unit>) {
    suspend operator fun invoke(message : RemoteMessage) {
        d_2.a("Got FCM ${message.data}")
        // Messages without a messageType key are ignored.
        message.data["messageType"]?.let {
            // Unknown names make valueOf throw; that failure is logged instead of propagating.
            runCatching {
                when(BroadcastType.valueOf(it)) {
                    // offer does not suspend; a signal the channel can't take is dropped.
                    BroadcastType.BROADCAST_SUBSCRIPTION_CHANGE -> viewUpdaterActor.offer(Unit)
                    BroadcastType.BROADCAST_GROUP_REGISTERED -> viewUpdaterActor.offer(Unit)
                    BroadcastType.BROADCAST_GROUP_CHANGE -> viewUpdaterActor.offer(Unit)
                    else -> d_2.l("Unhandled message type $it")
                }
            }.onFailure {
                d_2.m(it)
            }
        }
    }
}
