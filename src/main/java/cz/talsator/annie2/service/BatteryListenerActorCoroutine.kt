package cz.talsator.annie2.service

import cz.talsator.annie2.messaging.model.BatteryState
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach

/**
 * Forwards each received battery state, together with its unit ID, to the current session,
 * if there is one.
 */
suspend fun BatteryReceiver.batteryListenerActor(channel: ReceiveChannel<Pair<BatteryState, Byte>>) {
	// States received with no session are discarded; consumeEach cancels the channel when the loop
	// ends.
	channel.consumeEach { (state, unitId) -> service.session?.sendBatteryStatus(state, unitId) }
}
