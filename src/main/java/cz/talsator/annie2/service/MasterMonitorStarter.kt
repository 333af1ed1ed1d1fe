/*
 * Once device discovery is ready, hands each value from its observeDevices flow to
 * deviceMonitorLambda.
 */
package cz.talsator.annie2.service

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class MasterMonitorStarter internal constructor(internal val owner: MasterControlService) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends through both deferred layers; the collection then runs in the given scope, so
        // cancelling that scope stops it.
        owner.getDeviceDiscoveryDeferred().await().await()
            .observeDevices
            .onEach { deviceMonitorLambda(this, it) }
            .launchIn(scope)
    }
}
