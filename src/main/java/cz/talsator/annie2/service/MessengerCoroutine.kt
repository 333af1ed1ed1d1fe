package cz.talsator.annie2.service

import cz.talsator.annie2.messaging.MessagingClient
import cz.talsator.annie2.di.MqttQualifiers
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/** Obtains the messaging client from the DI layer, asynchronously. */
val BaseControlService.messengerCoroutine get() = GlobalScope.async {
	// Each read starts a new coroutine; its result is a Deferred to await again.
	scopeDeferred.await().get<Deferred<MessagingClient>>(MqttQualifiers.MESSENGER)
}
