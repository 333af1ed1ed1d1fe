/*
 * After a short delay, checks one device under the manager's mutex. If the WebRTC session holds a
 * connection that is not connected, it reconnects; otherwise it only logs.
 */
package cz.talsator.annie2.call

import cz.talsator.annie2.types.DeviceId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import cz.talsator.annie2.logging.Logger
import java.util.UUID

@OptIn(kotlin.time.ExperimentalTime::class)
internal suspend fun CoroutineScope.planCheckConnectionJob(deviceManager: DeviceCallManager, deviceId: UUID) {
    delay(DeviceCallManager.SHORT_DELAY)
    try {
        deviceManager.mutex.withLock {
            val webRtc = deviceManager.sessionDeferred.await()
            if (webRtc.hasConnection(deviceId)) {
                if (!webRtc.isConnected(deviceId)) {
                    Logger.verbose("$this ${webRtc.getPeerState(deviceId)}")
                    // The reconnect runs to completion even if this job is cancelled while it is
                    // in progress.
                    withContext(NonCancellable) {
                        webRtc.reconnect(deviceId)
                    }
                } else {
                    Logger.info("$this Connection to ${DeviceId(deviceId)} OK")
                }
            } else {
                Logger.warn("$this Connection to ${DeviceId(deviceId)} already gone,doing nothing.")
            }
        }
    } finally {
        // This removes the entry only if it still maps to this job, so a newer job for the same
        // device stays registered.
        val removed = deviceManager.sessionJobs.remove(DeviceId(deviceId), coroutineContext.job)
        Logger.debug("$this finished and removed ($removed)")
    }
}
