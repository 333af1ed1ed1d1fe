package cz.talsator.clones.ui.parent

// Handles each value of the service's stop events: on true it reconnects, unbinds the service and triggers a refresh
internal class ServiceMonitorCoroutine(private val connection: ServiceBindCoroutine) : suspend (Boolean) -> Unit {

    override suspend fun invoke(shouldStop: Boolean) {
        with(connection.owner.parentRef.viewModel) {
            // A false event does nothing. Only true reconnects, unbinds and refreshes.
            if (shouldStop) {
                reconnect()
                // Unbinding happens after reconnect and before the refresh is triggered with
                // Unit.
                application.unbindService(serviceConnection)
                refresh.postValue(Unit)
            }
        }
    }
}
