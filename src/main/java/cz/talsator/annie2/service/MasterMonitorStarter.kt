package cz.talsator.annie2.service

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class MasterMonitorStarter internal constructor(private val service:MasterControlService) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Waits on both nested deferreds, then returns after starting collection, which lasts
        // until scope is cancelled.
        service.getDeviceDiscoveryDeferred().await().await()
            .observeDevices()
            .onEach { masterMonitor(it) }
            .launchIn(scope)
    }
}
