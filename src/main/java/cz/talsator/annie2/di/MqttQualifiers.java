/*
 * Holds six qualifiers, each made once by n.e.c.n.b.b from a fixed name, together with the module
 * that the static block builds from MqttModule.INSTANCE. Callers reach all of them through getters
 * on INSTANCE, and MqttModule itself reads getMqtt.
 */
package cz.talsator.annie2.di;

public final class MqttQualifiers {
	
	public static final MqttQualifiers INSTANCE = new MqttQualifiers();
	private static final n.e.c.n.c_2 mqttKey = n.e.c.n.b.b("mqtt");
	private static final n.e.c.n.c_2 localDeviceIdKey = n.e.c.n.b.b("localDeviceId");
	private static final n.e.c.n.c_2 mqttUrlKey = n.e.c.n.b.b("mqttUrl");
	private static final n.e.c.n.c_2 clientIdKey = n.e.c.n.b.b("clientId");
	private static final n.e.c.n.c_2 usernameKey = n.e.c.n.b.b("username");
	private static final n.e.c.n.c_2 passwordKey = n.e.c.n.b.b("password");
	private static final n.e.c.l.a module;
	
	private MqttQualifiers() {
	}
	
	public final n.e.c.n.c_2 getMqtt() {
		return mqttKey;
	}
	
	public final n.e.c.n.c_2 getLocalDeviceId() {
		return localDeviceIdKey;
	}
	
	public final n.e.c.n.c_2 getMqttUrl() {
		return mqttUrlKey;
	}
	
	public final n.e.c.n.c_2 getClientId() {
		return clientIdKey;
	}
	
	public final n.e.c.n.c_2 getUsername() {
		return usernameKey;
	}
	
	public final n.e.c.n.c_2 getPassword() {
		return passwordKey;
	}
	
	public final n.e.c.l.a getModule() {
		return module;
	}
	
	static {
		// Static initializers run in textual order, so INSTANCE and every key are already set when
		// this line runs. If declareModule were called during this build and this block were moved
		// above those fields, it would read a null INSTANCE or qualifier.
		module = n.e.d.b.b(false, false, MqttModule.INSTANCE, 3, null);
	}
}
