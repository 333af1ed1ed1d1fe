/*
 * Asks the user to confirm deleting the device from the navigation arguments and names it in the
 * message. Yes runs DeleteDeviceCoroutine for this fragment, and No only dismisses the dialog.
 */
package cz.talsator.clones.ui.devices

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import cz.talsator.clones.base.BaseFragment
import cz.talsator.clones.base.CustomDialogBuilder
import cz.talsator.nancybabymonitor.R
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DeleteDeviceDialog : BaseFragment() {

	internal val viewModel by sharedViewModel<DevicesViewModel>()
	internal val args by navArgs<DeleteDeviceDialogArgs>()

	override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {

		val dialog = CustomDialogBuilder(requireContext())
				.setTitle(R.string.warning_title)
				.setMessage(getString(R.string.delete) + " " + args.device.name + "?")
				.setPositiveButton(R.string.yes_button_title) {
					// NonCancellable replaces the scope's Job, so the deletion keeps running after
					// the dialog closes and its lifecycle scope is cancelled.
					lifecycleScope.launch(NonCancellable) {
						DeleteDeviceCoroutine(this@DeleteDeviceDialog)()
					}
				}
				.setNegativeButtonDefault(R.string.no_button_title)
				.create()

		return dialog
	}
}
