/*
 * Holds the suspended state of DeviceMessenger.handleDataChannelMessage, which here is only the
 * resumed result and a label. invokeSuspend records the value, sets the sign bit of label and
 * calls handleDataChannelMessage again with null for the message and this object.
 */
package cz.talsator.annie2.mqtt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
	f = "MqttMessagingClient.kt",
	l = {695},
	m = "handleDataChannelMessage",
	c = "cz.talsator.annie2.messaging.mqtt.MqttMessagingClient"
)
final class HandleDataChannelMessageContinuation extends ContinuationImpl {
	Object result;
	int label;
	
	final DeviceMessenger this$0;
	
	HandleDataChannelMessageContinuation(DeviceMessenger messenger, Continuation continuation) {
		super(continuation);
		this.this$0 = messenger;
	}
	
	@Override
	public final Object invokeSuspend(Object param1) {
		this.result = param1;
		this.label |= Integer.MIN_VALUE;
		return this.this$0.handleDataChannelMessage(null, this);
	}
}
