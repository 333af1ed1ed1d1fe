package cz.talsator.annie2.masterunit

internal suspend fun closeSlaveUnit(
    host: UnitHost
) {
    // Connect is called before suspending until stateDeferred yields the handler to disconnect.
    host.config.connect()
    val handler = host.stateDeferred.await()

    handler.disconnect()
}
