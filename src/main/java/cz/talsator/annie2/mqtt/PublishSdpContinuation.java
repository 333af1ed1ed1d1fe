/*
 * Holds the suspended state of DeviceMessenger.publishSDP: the resumed result, a label and four L$
 * slots. invokeSuspend records the value, sets the sign bit of label and calls publishSDP again
 * with null for all four ordinary arguments and this object.
 */
package cz.talsator.annie2.mqtt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
	f = "MqttMessagingClient.kt",
	l = {364},
	m = "publishSDP-lbjsspY",
	c = "cz.talsator.annie2.messaging.mqtt.MqttMessagingClient"
)
final class PublishSdpContinuation extends ContinuationImpl {
	Object result;
	int label;
	Object L$0;
	Object L$1;
	Object L$2;
	Object L$3;
	
	final DeviceMessenger this$0;
	
	PublishSdpContinuation(DeviceMessenger messenger, Continuation continuation) {
		super(continuation);
		this.this$0 = messenger;
	}
	
	@Override
	public final Object invokeSuspend(Object param1) {
		this.result = param1;
		this.label |= Integer.MIN_VALUE;
		return this.this$0.publishSDP(null, null, null, null, this);
	}
}
