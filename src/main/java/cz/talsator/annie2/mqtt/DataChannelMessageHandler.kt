package cz.talsator.annie2.mqtt

import cz.talsator.annie2.messaging.util.DataChannelObserver
import cz.talsator.annie2.messaging.util.DataChannelObservers
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import org.webrtc.DataChannel
import java.nio.charset.StandardCharsets

/**
 * Sends text data-channel messages, one at a time, to a named actor.
 */
class DataChannelMessageHandler internal constructor(val client: DeviceMessenger) : DataChannelObserver {
	// An unbounded buffer, so offer is never refused for lack of room.
	private val messageChannel: SendChannel<String> =
		client.actor(CoroutineName("dataChannelActor"), Channel.UNLIMITED) { DataChannelReceiveLoop(channel, client) }

	override fun onBufferedAmountChange(previousAmount: Long) {
		DataChannelObservers.onBufferedAmountChanged(this, previousAmount)
	}

	override fun onMessage(buffer: DataChannel.Buffer) {
		// Binary buffers are dropped; only text is decoded as UTF-8 and queued. The offer result
		// is not checked.
		if (!buffer.binary) {
			messageChannel.offer(StandardCharsets.UTF_8.decode(buffer.data).toString())
		}
	}

	override fun onStateChange() {
		DataChannelObservers.onStateChanged(this)
	}
}
