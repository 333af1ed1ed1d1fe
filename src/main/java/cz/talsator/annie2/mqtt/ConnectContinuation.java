/*
 * Holds the suspended state of DeviceMessenger.connect: the resumed result, a label and one L$
 * slot, plus the messenger. invokeSuspend records the value it is given, sets the sign bit of
 * label and calls connect again with this object.
 */
package cz.talsator.annie2.mqtt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
	f = "MqttMessagingClient.kt",
	l = {258},
	m = "connect",
	c = "cz.talsator.annie2.messaging.mqtt.MqttMessagingClient"
)
final class ConnectContinuation extends ContinuationImpl {
	Object result;
	int label;
	Object L$0;
	
	final DeviceMessenger this$0;
	
	ConnectContinuation(DeviceMessenger messenger, Continuation continuation) {
		super(continuation);
		this.this$0 = messenger;
	}
	
	@Override
	public final Object invokeSuspend(Object param1) {
		this.result = param1;
		this.label |= Integer.MIN_VALUE;
		return this.this$0.connect(this);
	}
}
