/*
 * A Moquette intercept handler that writes one Timber debug line for each connect, disconnect,
 * lost connection, subscribe, unsubscribe and publish event, each starting with the client ID. For
 * a publish it copies the payload bytes out of the Netty buffer, strips trailing zero bytes and
 * decodes the rest as text. getID returns the fixed name "LoggingHandler".
 */
package cz.talsator.annie2.logging2;

import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptConnectMessage;
import io.moquette.interception.messages.InterceptConnectionLostMessage;
import io.moquette.interception.messages.InterceptDisconnectMessage;
import io.moquette.interception.messages.InterceptPublishMessage;
import io.moquette.interception.messages.InterceptSubscribeMessage;
import io.moquette.interception.messages.InterceptUnsubscribeMessage;
import io.netty.buffer.ByteBufUtil;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import timber.log.Timber;

final class LoggingHandler extends AbstractInterceptHandler {
	public LoggingHandler() {
	}

	@Override
	public void onSubscribe(InterceptSubscribeMessage msg) {
		Timber.d(msg.getClientID() + " subscribed " + msg.getTopicFilter());
	}
	
	@Override
	public void onUnsubscribe(InterceptUnsubscribeMessage msg) {
		Timber.d(msg.getClientID() + " unsubscribed " + msg.getTopicFilter());
	}
	
	@Override
	public void onDisconnect(InterceptDisconnectMessage msg) {
		Timber.d(msg.getClientID() + " disconnected");
	}
	
	@Override
	public void onConnect(InterceptConnectMessage msg) {
		Timber.d(msg.getClientID() + " connected");
	}
	
	@Override
	public void onConnectionLost(InterceptConnectionLostMessage msg) {
		Timber.d(msg.getClientID() + " lost");
	}
	
	@Override
	public void onPublish(InterceptPublishMessage msg) {
		// ByteBufUtil.getBytes copies the readable bytes into a new array and leaves the buffer's
		// reader index where it was.
		byte[] payload = ByteBufUtil.getBytes(msg.getPayload());
		// Trailing zero bytes are dropped before the payload is decoded
		int index = ArraysKt.getLastIndex(payload);
		List<Byte> trimmed;
		// Example: payload {5, 7, 0, 0} starts at index 3, steps down to 1 and keeps take(2) = {5,
		// 7}. An empty or all-zero payload drives index below 0 and yields an empty list, which is
		// logged as empty text. Zero bytes in the middle are kept.
		while (true) {
			if (index < 0) {
				trimmed = CollectionsKt.emptyList();
				break;
			}
			if (payload[index] != (byte) 0) {
				trimmed = ArraysKt.take(payload, index + 1);
				break;
			}
			index--;
		}
		// decodeToString reads the bytes as UTF-8 and replaces malformed sequences with the
		// replacement character instead of throwing.
		String text = StringsKt.decodeToString(CollectionsKt.toByteArray(trimmed));
		Timber.d(msg.getClientID() + ": " + msg.getTopicName() + ": " + text);
	}
	
	@Override
	public String getID() {
		return "LoggingHandler";
	}
}
