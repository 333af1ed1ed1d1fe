/*
 * A Paho callback for one MqttClient owner. It logs arrivals and deliveries at verbose level with
 * the current thread name, and turns connection events into calls on the owner's
 * MqttConnectionListener. A lost connection becomes onDisconnected, a first connect onConnected
 * and a reconnect onReconnected. When owner.getCallback() returns null, the event is only logged.
 */
package cz.talsator.annie2.mqtt;


import timber.log.Timber;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public final class MqttCallbackHandler implements MqttCallbackExtended {
	final MqttClient owner;
	
	MqttCallbackHandler(MqttClient owner) {
		this.owner = owner;
	}
	
	@Override
	public void messageArrived(String topic, MqttMessage message) {
		// The message is only logged here; nothing is forwarded.
		Timber.v(Thread.currentThread().getName() + "\tMQTT message arrived. Topic: " + topic + " Message: " + message);
	}
	
	@Override
	public void connectionLost(Throwable cause) {
		Timber.w(cause, Thread.currentThread().getName() + "\tMQTT connection lost.");
		MqttConnectionListener listener = this.owner.getCallback();
		if (listener != null) {
			listener.onDisconnected();
		}
		
	}
	
	@Override
	public void deliveryComplete(IMqttDeliveryToken token) {
		Timber.v(Thread.currentThread().getName() + "\tMQTT message delivered.");
	}
	
	@Override
	public void connectComplete(boolean reconnect, String serverURI) {
		Timber.d(Thread.currentThread().getName() + "\tMQTT connection completed. Was reconnection? " + reconnect);
		if (reconnect) {
			// The listener is read fresh at each event instead of being stored, so a listener set
			// after construction still receives later events.
			MqttConnectionListener listener = this.owner.getCallback();
			if (listener != null) {
				listener.onReconnected();
			}
		} else {
			MqttConnectionListener listener = this.owner.getCallback();
			if (listener != null) {
				listener.onConnected();
			}
		}
		
	}
}
