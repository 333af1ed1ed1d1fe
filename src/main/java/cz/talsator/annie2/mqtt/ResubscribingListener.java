/*
 * A connection listener bound to a DeviceMessenger that logs each state change with the
 * messenger's thread name. On reconnect it subscribes again to every topic key in
 * getSubscriptions. Each topic is subscribed on every client in getClients plus the main client,
 * always with the shared getSubscriptionHandler.
 */
package cz.talsator.annie2.mqtt;


import timber.log.Timber;
import java.util.Iterator;

public final class ResubscribingListener implements MqttConnectionListener {
	final DeviceMessenger client;
	
	ResubscribingListener(DeviceMessenger client) {
		this.client = client;
	}
	
	@Override
	public void onConnected() {
		Timber.d(this.client.getThreadName() + "\tMQTT connected.");
	}
	
	@Override
	public void onDisconnected() {
		Timber.d(this.client.getThreadName() + "\tMQTT disconnected.");
	}
	
	@Override
	public void onReconnected() {
		Timber.d(this.client.getThreadName() + "\tMQTT reconnected.");
		Iterator topics = this.client.getSubscriptions().keySet().iterator();
		
		while (topics.hasNext()) {
			CharSequence topic = (CharSequence) topics.next();
			Timber.d(this.client.getThreadName() + "\tResubscribe to " + topic);
			// SetsKt.plus builds a new set, so a main client already in getClients is subscribed
			// once, not twice. Example: two topics and three distinct clients give six subscribe
			// calls. The set is rebuilt for each topic.
			Iterator clients = kotlin.collections.SetsKt.plus(this.client.getClients(), this.client.getMainClient()).iterator();
			
			while (clients.hasNext()) {
				MqttClient mqttClient = (MqttClient) clients.next();
				mqttClient.subscribe(topic, this.client.getSubscriptionHandler());
			}
		}
		
	}
}
