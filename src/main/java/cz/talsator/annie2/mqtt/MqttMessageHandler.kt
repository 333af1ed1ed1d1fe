package cz.talsator.annie2.mqtt

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import org.eclipse.paho.client.mqttv3.IMqttMessageListener
import org.eclipse.paho.client.mqttv3.MqttMessage
import timber.log.Timber

class MqttMessageHandler internal constructor(val client: DeviceMessenger) : IMqttMessageListener {
	// Unbounded actor: messages are handled one at a time, in the order they arrive.
	private val messageActor: SendChannel<MqttMessageData> =
		client.actor(CoroutineName("mqttActor"), Channel.UNLIMITED) { MqttMessageReceiveLoop(channel, client) }

	override fun messageArrived(topic: String, message: MqttMessage) {
		Timber.v("${client.threadName}\tReceived message from MQTT. Topic: $topic. Message: $message.")
		// With an unbounded buffer, offer is refused only when the channel no longer takes items.
		// That throws IllegalStateException on the callback thread.
		check(messageActor.offer(MqttMessageData(topic, message)))
	}
}
