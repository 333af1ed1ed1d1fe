package cz.talsator.annie2

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Receives the push messages of the signed-in user and hands each one to whoever listens at the
 * time: [messages] for channel collectors, [fcmFlow] for flow collectors. The message data holds
 * its type under "messageType".
 */
open class UserFirebaseMessagingService : FirebaseMessagingService() {

    enum class MessageType {
        STATUS_MESSAGE,
        BROADCAST_SUBJECT_CHANGE,
        BROADCAST_GROUP_CHANGE,
        BROADCAST_SUBSCRIPTION_CHANGE,
        BROADCAST_GROUP_REGISTERED,
    }

    enum class BroadcastType {
        BROADCAST_GROUP_CHANGE,
        BROADCAST_GROUP_REGISTERED,
        BROADCAST_SUBSCRIPTION_CHANGE,
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        messages.offer(message)
        fcmFlow.tryEmit(message)
    }

    companion object {
        val messages = BroadcastChannel<RemoteMessage>(Channel.BUFFERED)

        val fcmFlow = MutableSharedFlow<RemoteMessage>(extraBufferCapacity = 64)
    }
}
