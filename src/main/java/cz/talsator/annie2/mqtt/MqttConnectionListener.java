/*
 * Receives three connection events from MqttCallbackHandler: first connect, lost connection and
 * reconnect.
 */
package cz.talsator.annie2.mqtt;

public interface MqttConnectionListener {
	void onConnected();
	
	void onDisconnected();
	
	void onReconnected();
}
