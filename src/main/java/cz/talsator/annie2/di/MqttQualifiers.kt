package cz.talsator.annie2.di

import cz.talsator.annie2.logging2.BrokerConnection
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module

object MqttQualifiers {
	/**
	 * Each qualifier wraps a distinct name; two definitions of the same type stay apart only while
	 * these names differ.
	 */
	val mqtt: StringQualifier = named("mqtt")
	val localDeviceId: StringQualifier = named("localDeviceId")
	val mqttUrl: StringQualifier = named("mqttUrl")
	val clientId: StringQualifier = named("clientId")
	val username: StringQualifier = named("username")
	val password: StringQualifier = named("password")

	/** The names some readers use for the same qualifiers. */
	val MESSENGER get() = mqtt
	val LOCAL_DEVICE_ID get() = localDeviceId
	val DEVICE_ID get() = localDeviceId

	/**
	 * The client is bound under the mqtt qualifier with primary type Deferred, so lookups must ask
	 * for Deferred with that qualifier, not DeviceMessenger. The broker has no qualifier.
	 */
	val mqttModule = module {
		// LAZY start: setup only runs once the Deferred is started or awaited, and in GlobalScope,
		// outside any caller's lifetime.
		single(mqtt) { GlobalScope.async(start = CoroutineStart.LAZY) { MqttClientSetupCoroutine(this@single) } }
		single { BrokerConnection() }
	}
}
