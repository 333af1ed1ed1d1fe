package cz.talsator.annie2.masterunit

internal suspend fun closeSlaveUnit(
    host: UnitHost
) {
    // The extra broker clients are closed before suspending until stateDeferred yields the handler
    // to disconnect.
    host.config.clearLocalMqtt()
    val handler = host.stateDeferred.await()

    handler.disconnect()
}
