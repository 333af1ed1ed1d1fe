/*
 * Refreshing devices starts the view model's device manager again.
 */
package cz.talsator.clones.ui.devices

class RefreshDevicesAction(private val viewModel: DevicesViewModel) {

	suspend operator fun invoke() {
		viewModel.startDeviceManager()
	}
}
