package cz.talsator.annie2.service

import cz.talsator.annie2.discovery.DiscoveryQualifiers
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/** Obtains the device discovery from the DI layer, asynchronously. */
val BaseControlService.deviceDiscoveryCoroutine: Deferred<*> get() = GlobalScope.async {
	// The result is the inner Deferred, not its value, so callers await twice.
	scopeDeferred.await().get<Deferred<*>>(DiscoveryQualifiers.DEVICE_DISCOVERY)
}
