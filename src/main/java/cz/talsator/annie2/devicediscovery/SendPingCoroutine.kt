/*
 * Announces the local device with a ping and restarts the pong timeout: it publishes PING info
 * with the device's identity and default style, then swaps the timer job for one that runs the
 * pong check after a delay.
 */
package cz.talsator.annie2.devicediscovery

import cz.talsator.annie2.logging.Logger
import cz.talsator.annie2.res.DefaultStyleHolder
import cz.talsator.annie2.messaging.model.InfoSubtype
import cz.talsator.annie2.messaging.model.PingPongByeData
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Sends a ping message and starts the timer that checks for pong responses.
 */
internal suspend fun DeviceDiscoveryManager.sendPingCoroutine(coroutineScope: CoroutineScope) {
    Logger.debug("${threadNameOf()}\tSending ping message")

    coroutineScope.launch {
        // The rename runs in its own coroutine, so the ping is published without waiting for it.
        if (bonjour != null) {
            requireBonjour().updateServiceName2(serviceNameOf())
        }
    }

    messenger.publishInfoToDeviceDiscovery(
        targetUuid,
        InfoSubtype.PING,
        PingPongByeData(
            localDevice.identifier.toString(),
            localDevice.name,
            localDevice.type,
            localDevice.version,
            DefaultStyleHolder.defaultStyle
        )
    )

    // Cancelling the old timer before replacing job means each new ping restarts the wait.
    job.cancel()

    job = coroutineScope.launch(CoroutineName("pongChecker")) {
        Logger.debug("${threadNameOf()}\tStarting ping timer.")
        delay(DEFAULTS.pongCheckDelayMs)
        runPongCheck()
    }
}
