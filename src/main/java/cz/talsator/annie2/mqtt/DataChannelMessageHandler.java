/*
 * A WebRTC data channel observer that forwards each text message to an actor started in the
 * DeviceMessenger's coroutine scope and named dataChannelActor. The actor's body is
 * DataChannelReceiveLoop, which receives the actor's channel and the client. Binary buffers are
 * dropped. Buffered amount and state changes are passed on to DataChannelObservers.
 */
package cz.talsator.annie2.mqtt;

import cz.talsator.annie2.messaging.util.DataChannelObserver;
import cz.talsator.annie2.messaging.util.DataChannelObservers;

import java.nio.charset.StandardCharsets;

import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.ActorKt;
import kotlinx.coroutines.channels.SendChannel;

import org.webrtc.DataChannel;

public final class DataChannelMessageHandler implements DataChannelObserver {
	private final SendChannel<String> messageChannel;
	final DeviceMessenger client;
	
	DataChannelMessageHandler(DeviceMessenger client) {
		this.client = client;
		// Capacity Integer.MAX_VALUE is the unlimited channel size, so offer never fails for lack
		// of room. Offering to a channel that is already closed throws instead.
		this.messageChannel = ActorKt.actor(client, new CoroutineName("dataChannelActor"), Integer.MAX_VALUE, CoroutineStart.DEFAULT, null, (scope, continuation) -> DataChannelReceiveLoopKt.DataChannelReceiveLoop(scope.getChannel(), client, continuation));
	}
	
	@Override
	public void onBufferedAmountChange(long previousAmount) {
		DataChannelObservers.onBufferedAmountChanged(this, previousAmount);
	}
	
	@Override
	public void onMessage(DataChannel.Buffer buffer) {
		if (!buffer.binary) {
			// Charset.decode advances the ByteBuffer's position to its limit, so the same buffer
			// cannot be read again afterwards.
			String data = StandardCharsets.UTF_8.decode(buffer.data).toString();
			this.messageChannel.offer(data);
		}
		
	}
	
	@Override
	public void onStateChange() {
		DataChannelObservers.onStateChanged(this);
	}
}
