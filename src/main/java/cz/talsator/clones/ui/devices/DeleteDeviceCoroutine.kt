/*
 * Passes the dialog's device identifier to the view model's loadDevices when invoked.
 */
package cz.talsator.clones.ui.devices

class DeleteDeviceCoroutine(private val dialog: DeleteDeviceDialog) {

	suspend operator fun invoke() {
		val viewModel = dialog.viewModel
		val device = dialog.args.device
		viewModel.loadDevices(device.uuid.uuid)
	}
}
