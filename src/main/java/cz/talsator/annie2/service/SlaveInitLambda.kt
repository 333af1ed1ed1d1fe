package cz.talsator.annie2.service

import cz.talsator.annie2.messaging.model.Role

/**
 * Init lambda for Slave.
 * Upon becoming a slave device,
 *   * reset local device
 *   * refresh device discovery
 *   * stop the service (by definition)
 */
internal suspend fun slaveInitLambda(owner: ServiceStateObserver, stopSelf: Boolean) {
    // When stopSelf is false, nothing is done, not even the reset.
    when (stopSelf) {
        false -> return

        else -> {
            // The device is reset and discovery refreshed before the service stops.
            owner.service.deviceDiscovery.await().await().apply {
                localDevice.apply {
                    role = Role.UNDEFINED
                    subjectIds.clear()
                }
            }.refresh()

            owner.service.stopForeground(true)
            owner.service.stopSelf()
        }
    }
}
