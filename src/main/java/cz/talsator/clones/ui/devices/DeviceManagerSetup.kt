/*
 * Awaits the view model's doubly deferred session, then refreshes the discovery it yields.
 */
package cz.talsator.clones.ui.devices

class DeviceManagerSetup(private val viewModel: DevicesViewModel) {

	suspend operator fun invoke() = with(viewModel) {
		val discovery = sessionDeferred.await().await()
		discovery.refresh()
	}
}
