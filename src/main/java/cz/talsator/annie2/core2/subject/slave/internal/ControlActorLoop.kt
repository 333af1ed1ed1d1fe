package cz.talsator.annie2.core2.subject.slave.internal

import cz.talsator.annie2.messaging.model.MessageResponse
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consume
import timber.log.Timber

internal suspend fun ControlSession.ControlActorLoop(
    channel: ReceiveChannel<MessageResponse>
) = channel.consume {
    for (response in this) {
        Timber.d("${threadName()}\tControl massage ${response.subtype} processed by actor")
        try {
            // Messages run one at a time, in arrival order; only JsonSyntaxException is caught, anything else ends
            // the loop.
            handleControl(response)
        } catch (ex: JsonSyntaxException) {
            Timber.e(ex, threadName())
        }
    }
}
