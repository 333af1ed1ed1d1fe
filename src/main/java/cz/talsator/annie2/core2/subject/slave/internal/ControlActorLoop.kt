package cz.talsator.annie2.core2.subject.slave.internal

import cz.talsator.annie2.messaging.model.MessageResponse
import h.g.c.b0
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consume
import timber.log.Timber

suspend fun ControlSession.ControlActorLoop(
    channel: ReceiveChannel<MessageResponse>
) = channel.consume {
    for (response in this) {
        Timber.d("${currentThreadNameOf()}\tControl massage ${response.subtype} processed by actor")
        try {
            // Messages run one at a time, in arrival order; only b0 is caught, anything else ends
            // the loop.
            handleControlMessage(response)
        } catch (ex: b0) {
            Timber.e(ex, currentThreadNameOf())
        }
    }
}
