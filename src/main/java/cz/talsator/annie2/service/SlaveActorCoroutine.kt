package cz.talsator.annie2.service

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach

/**
 * Forwards each received torch mode to the current session, if there is one.
 */
suspend fun SlaveControlService.slaveActor(channel: ReceiveChannel<Byte>) {
	// Modes received with no session are dropped; the loop ends when the channel closes.
	channel.consumeEach { mode -> session?.applyTorch(mode) }
}
