package cz.talsator.annie2.masterunit

internal suspend fun closeSlaveUnit(
    host: UnitHost
) {
    // The extra broker clients are closed before suspending until localBroker yields the handler
    // to disconnect.
    host.messenger.clearLocalMqtt()
    val handler = host.localBroker.await()

    handler.disconnect()
}
