package cz.talsator.annie2.mqtt;

import java.util.Iterator;

public final class ResubscribingListener implements MqttConnectionListener {
	final DeviceMessenger client;
	
	ResubscribingListener(DeviceMessenger client) {
		this.client = client;
	}
	
	@Override
	public void onConnected() {
		q.a.d_2.a(DeviceMessenger.getThreadName(this.client) + "\tMQTT connected.");
	}
	
	@Override
	public void onDisconnected() {
		q.a.d_2.a(DeviceMessenger.getThreadName(this.client) + "\tMQTT disconnected.");
	}
	
	@Override
	public void onReconnected() {
		q.a.d_2.a(DeviceMessenger.getThreadName(this.client) + "\tMQTT reconnected.");
		// After a reconnect, every topic in the subscriptions map is subscribed again with the
		// shared subscription handler.
		Iterator topics = this.client.getSubscriptions().keySet().iterator();
		
		while (topics.hasNext()) {
			CharSequence topic = (CharSequence) topics.next();
			q.a.d_2.a(DeviceMessenger.getThreadName(this.client) + "\tResubscribe to " + topic);
			// Each topic is subscribed again on every client this iterator yields.
			Iterator clients = kotlin.i0.y0.l(DeviceMessenger.getClients(this.client), DeviceMessenger.getMainClient(this.client)).iterator();
			
			while (clients.hasNext()) {
				MqttClient mqttClient = (MqttClient) clients.next();
				mqttClient.subscribe(topic, DeviceMessenger.getSubscriptionHandler(this.client));
			}
		}
		
	}
}
