package cz.talsator.annie2.mqtt

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import q.a.d_2

suspend fun DataChannelReceiveLoop(privateQueueDataChannel: ReceiveChannel<String>, target: DeviceMessenger) {
    // Messages are handled one at a time, in order. A handler exception ends the loop and cancels
    // the channel.
    privateQueueDataChannel.consumeEach { input ->
        d_2.a("${target.threadName}\tReceived message from Data Channel processed by actor")
        d_2.i("Data channel raw message: $input")
        target.handleDataChannelMessage(input)
    }
}
