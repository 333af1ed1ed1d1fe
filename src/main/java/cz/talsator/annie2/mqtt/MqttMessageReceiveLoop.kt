package cz.talsator.annie2.mqtt

import cz.talsator.annie2.messaging.model.MessageResponse
import h.g.c.b0
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import q.a.d_2

suspend fun MqttMessageReceiveLoop(privateQueueMqtt: ReceiveChannel<MqttMessageData>, target: DeviceMessenger) {
    privateQueueMqtt.consumeEach { input ->
        d_2.i("${target.threadName}\tReceived message from MQTT topic ${input.topic} processed by actor")
        // Only b0 is caught, so a bad message is dropped and the loop continues. Any other
        // exception ends the loop and cancels the channel.
        try {
            val topic = input.topic
            val message = target.gson.fromJson(input.message.toString(), MessageResponse::class.java)
            target.dispatchMessage(topic, message)
        } catch (e: b0) {
            d_2.e(e)
        }
    }
}
