/*
 * Shuts down discovery: closes Bonjour, sends an empty message, cancels the given scope, then asks
 * LeakCanary to watch this manager.
 */
package cz.talsator.annie2.devicediscovery

import cz.talsator.annie2.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import leakcanary.AppWatcher

/**
 * Stops device discovery.
 */
internal suspend fun DeviceDiscoveryManager.closeCoroutine(coroutineScope: CoroutineScope) {
    requireBonjour().close()
    Logger.debug("Closing DD")

    sendMessage("")
    coroutineScope.cancel()

    // Watch the closed manager for leaks
    val objectWatcher = AppWatcher.objectWatcher
    // The local device id labels the watched object in leak reports.
    objectWatcher.watch(this, localDevice.deviceId.toString())
}
