/*
 * Delegates its suspending run to the view model's syncInBackground call.
 */
package cz.talsator.clones.ui.devices

class DevicesViewModelInitializer(private val viewModel: DevicesViewModel) {

    suspend fun run() {
        viewModel.syncInBackground()
    }

}
