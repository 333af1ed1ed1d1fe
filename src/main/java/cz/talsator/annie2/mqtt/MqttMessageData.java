/*
 * A value pair of a topic and a Paho MqttMessage, built by MqttMessageHandler for each arrival and
 * sent to its actor. equals, hashCode and toString use both fields, and either field may be null.
 */
package cz.talsator.annie2.mqtt;

import kotlin.jvm.internal.Intrinsics;

import org.eclipse.paho.client.mqttv3.MqttMessage;

public final class MqttMessageData {
	private final CharSequence topic;
	
	public final MqttMessage getMessage() {
		return this.message;
	}
	
	public final CharSequence getTopic() {
		return this.topic;
	}
	
	public MqttMessageData(CharSequence topic, MqttMessage message) {
		super();
		this.topic = topic;
		this.message = message;
	}
	
	private final MqttMessage message;
	
	@Override
	public boolean equals(Object other) {
		if (this != other) {
			if (other instanceof MqttMessageData) {
				MqttMessageData data = (MqttMessageData) other;
				// areEqual uses equals, so a String topic never equals a different CharSequence
				// type holding the same characters.
				if (Intrinsics.areEqual(this.topic, data.topic) && Intrinsics.areEqual(this.message, data.message)) {
					return true;
				}
			}
			return false;
		}
		return true;
	}
	
	@Override
	public int hashCode() {
		CharSequence topic = this.topic;
		// Example: a null topic and a message with hash 5 give 0 * 31 + 5 = 5. Pairs that are
		// equal always produce the same hash.
		int result = (topic != null ? topic.hashCode() : 0) * 31;
		MqttMessage message = this.message;
		return result + (message != null ? message.hashCode() : 0);
	}
	
	@Override
	public String toString() {
		return "MqttMessageData(topic=" + this.topic + ", message=" + this.message + ")";
	}
}
