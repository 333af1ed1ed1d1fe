/*
 * Holds the suspended state of DeviceMessenger.addLocalMqtt: the resumed result, a label and five
 * L$ slots, alongside the messenger in this$0. The DebugMetadata annotation supplies the names
 * that Kotlin coroutine debugging reports for this frame.
 */
package cz.talsator.annie2.mqtt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
	f = "MqttMessagingClient.kt",
	l = {757, 215},
	m = "addLocalMqtt",
	c = "cz.talsator.annie2.messaging.mqtt.MqttMessagingClient"
)
final class AddLocalMqttContinuation extends ContinuationImpl {
	Object result;
	int label;
	Object L$0;
	Object L$1;
	Object L$2;
	Object L$3;
	Object L$4;
	
	final DeviceMessenger this$0;
	
	AddLocalMqttContinuation(DeviceMessenger messenger, Continuation continuation) {
		super(continuation);
		this.this$0 = messenger;
	}
	
	@Override
	public final Object invokeSuspend(Object param1) {
		this.result = param1;
		// OR-ing in Integer.MIN_VALUE sets only the sign bit, so the lower bits of label keep
		// their value.
		this.label |= Integer.MIN_VALUE;
		// Re-enters addLocalMqtt with null for its ordinary argument and this object as the
		// continuation.
		return this.this$0.addLocalMqtt(null, this);
	}
}
