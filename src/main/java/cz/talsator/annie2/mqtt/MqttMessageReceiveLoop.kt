package cz.talsator.annie2.mqtt

import cz.talsator.annie2.messaging.model.MessageResponse
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import timber.log.Timber

suspend fun MqttMessageReceiveLoop(privateQueueMqtt: ReceiveChannel<MqttMessageData>, target: DeviceMessenger) {
    privateQueueMqtt.consumeEach { input ->
        Timber.v("${target.threadName}\tReceived message from MQTT topic ${input.topic} processed by actor")
        // Only JsonSyntaxException is caught, so a bad message is dropped and the loop continues. Any other
        // exception ends the loop and cancels the channel.
        try {
            val topic = input.topic
            val message = target.gson.fromJson(input.message.toString(), MessageResponse::class.java)
            target.dispatchMessage(topic, message)
        } catch (e: JsonSyntaxException) {
            Timber.e(e)
        }
    }
}
