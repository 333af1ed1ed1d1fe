/*
 * Runs until cancelled, waking after every long delay to check each device of the WebRTC session
 * under the manager's mutex. Devices with a check job pending in the session jobs are skipped. For
 * the rest, the planned map counts consecutive failed checks and picks a stronger recovery step
 * each time, while a connected or closed peer resets the count. Errors are caught per device and
 * per round, so one error does not end the loop.
 */
package cz.talsator.annie2.call

import cz.talsator.annie2.types.DeviceId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.withLock
import cz.talsator.annie2.logging.Logger

@OptIn(kotlin.time.ExperimentalTime::class)
internal suspend fun CoroutineScope.watchdogJob(deviceManager: DeviceCallManager) {
    while (isActive) {
        try {
            delay(DeviceCallManager.LONG_DELAY)
            Logger.debug("Checking...")
            Logger.debug("Planned ${deviceManager.sessionJobs.keys}")
            deviceManager.mutex.withLock {
                val webRtc = deviceManager.sessionDeferred.await()
                // forget the counters of devices that are gone
                deviceManager.planned.keys.retainAll(webRtc.getDeviceIds())
                webRtc.getDeviceIds().forEach {
                    try {
                        Logger.debug("Planned ${deviceManager.sessionJobs.keys}")
                        if (deviceManager.sessionJobs.containsKey(DeviceId(it.uuid))) {
                            Logger.debug("Check for ${DeviceId(it.uuid)} planned, skipping.")
                        } else {
                            val deviceId = DeviceId(it.uuid)
                            // New devices start at 0, and devices skipped above keep their counter
                            // unchanged.
                            val numPlanned = deviceManager.planned.getOrPut(deviceId) { 0u }.toInt()
                            // A device without a peer state is skipped, and its counter stays as
                            // it is.
                            val peerState = webRtc.getPeerState(it.uuid) ?: return@forEach
                            if (!peerState.isConnected() && !peerState.isClosed()) {
                                Logger.verbose(peerState.toString())
                                // escalate with every failed check
                                when (numPlanned) {
                                    // For example, counter 0 renegotiates and becomes 1, then
                                    // streams are restarted and it becomes 2, and every later
                                    // failed check reconnects until a healthy check resets it.
                                    0 -> {
                                        Logger.debug("Renegotiate ${DeviceId(it.uuid)}")
                                        webRtc.refreshPeer(it.uuid)
                                    }
                                    1 -> {
                                        Logger.debug("Restart streams ${DeviceId(it.uuid)}")
                                        deviceManager.applyDirections(it.uuid)
                                    }
                                    else -> {
                                        Logger.debug("Reconnect ${DeviceId(it.uuid)}")
                                        webRtc.reconnect(it.uuid)
                                    }
                                }
                                // This is set only after the step returns; if the step throws, the
                                // catch below skips it, so the same step is retried next round.
                                deviceManager.planned[deviceId] = numPlanned.plus(1).toUInt()
                            } else {
                                val closed = if (peerState.isClosed()) " (closed)" else ""
                                Logger.notice("Connection to ${DeviceId(it.uuid)} OK$closed")
                                deviceManager.planned[deviceId] = 0u
                            }
                        }
                    } catch (t: Throwable) {
                        Logger.error(t)
                    }
                }
            }
            Logger.debug("${deviceManager.planned}")
        } catch (ee: Throwable) {
            Logger.error(ee)
        } finally {
            Logger.debug("Checking done")
        }
    }
}
