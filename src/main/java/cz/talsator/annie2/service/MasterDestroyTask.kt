/*
 * Awaits the service's nested messaging deferred and calls clearLocalMqtt on it, skipping when any
 * step is null.
 */
package cz.talsator.annie2.service

internal class MasterDestroyTask internal constructor(private val service: MasterControlService) : suspend () -> Unit {
    override suspend fun invoke() {
        service.getMessagingDeferred()
            ?.await()
            ?.await()
            ?.clearLocalMqtt()
    }
}
