/*
 * A Paho per-subscription listener. For each arrival it passes a log line with the client's thread
 * name to q.a.d_2.i, then offers a MqttMessageData to an actor named mqttActor. The actor runs
 * MqttMessageReceiveLoop in the DeviceMessenger's scope with its channel and the client.
 */
package cz.talsator.annie2.mqtt;

import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.ActorKt;
import kotlinx.coroutines.channels.SendChannel;

import org.eclipse.paho.client.mqttv3.IMqttMessageListener;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public final class MqttMessageHandler implements IMqttMessageListener {
	private final SendChannel<MqttMessageData> messageActor;
	final DeviceMessenger client;
	
	MqttMessageHandler(DeviceMessenger client) {
		this.client = client;
		this.messageActor = ActorKt.actor(client, new CoroutineName("mqttActor"), Integer.MAX_VALUE, CoroutineStart.DEFAULT, null, (scope, continuation) -> MqttMessageReceiveLoopKt.MqttMessageReceiveLoop(scope.getChannel(), client, continuation));
	}
	
	@Override
	public void messageArrived(String topic, MqttMessage message) {
		q.a.d_2.i(DeviceMessenger.getThreadName(this.client) + "\tReceived message from MQTT. Topic: " + topic + ". Message: " + message + '.');
		boolean offerResult = this.messageActor.offer(new MqttMessageData(topic, message));
		// With Integer.MAX_VALUE capacity, a false result never comes from lack of space. Any
		// false result becomes an IllegalStateException, which is thrown back to whatever called
		// messageArrived.
		if (!offerResult) {
			throw new IllegalStateException("Check failed.".toString());
		}
	}
}
