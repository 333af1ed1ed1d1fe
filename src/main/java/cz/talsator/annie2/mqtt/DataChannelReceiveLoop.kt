/*
 * Drains the data channel in arrival order and hands each raw string to the messenger one at a
 * time; consumeEach cancels the channel when the loop ends or throws.
 */
package cz.talsator.annie2.mqtt

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import timber.log.Timber

suspend fun DataChannelReceiveLoop(privateQueueDataChannel: ReceiveChannel<String>, target: DeviceMessenger) {
    privateQueueDataChannel.consumeEach { input ->
        Timber.d("${target.threadName}\tReceived message from Data Channel processed by actor")
        Timber.v("Data channel raw message: $input")
        target.handleDataChannelMessage(input)
    }
}
