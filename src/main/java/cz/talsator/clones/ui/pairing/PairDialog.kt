/*
 * Dialog asking the user to confirm pairing with a named device. Every outcome posts a pair of the
 * device id and a Boolean to PairingResultViewModel: true for confirm, false for decline or
 * cancel. Only the two buttons log an analytics event.
 */
package cz.talsator.clones.ui.pairing

import android.content.DialogInterface
import android.os.Bundle
import androidx.navigation.fragment.navArgs
import cz.talsator.clones.base.BaseFragment
import cz.talsator.clones.base.CustomDialogBuilder
import cz.talsator.clones.helpers.AnalyticsTracker
import cz.talsator.nancybabymonitor.R
import cz.talsator.annie2.types.DeviceId
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PairDialog : BaseFragment() {

    /**
     * Obtained with sharedViewModel, so the posted result is visible to other fragments that use
     * the same shared instance.
     */
    private val viewModel: PairingResultViewModel by sharedViewModel()
    private val navArgs: PairDialogArgs by navArgs()

    override fun onCreateDialog(savedInstanceState: Bundle?) = CustomDialogBuilder(requireContext())
            .setTitle(R.string.alert_title_notice)
            .setMessage(getString(R.string.pairing_message, navArgs.pairing.deviceName))
            .setPositiveButton(R.string.pairing_action_confirm) {
                // postValue delivers asynchronously, so observers see the result after this click
                // handler returns.
                viewModel.result.postValue(DeviceId(navArgs.deviceId) to true)
                AnalyticsTracker.logEvent("pairing_accept")
            }
            .setNegativeButton(R.string.pairing_action_decline) {
                viewModel.result.postValue(DeviceId(navArgs.deviceId) to false)
                AnalyticsTracker.logEvent("pairing_dismiss")
            }
            .create()

    /**
     * Cancelling the dialog, for example with back, counts as a decline but logs no analytics
     * event.
     */
    override fun onCancel(dialog: DialogInterface) {
        viewModel.result.postValue(DeviceId(navArgs.deviceId) to false)
    }

}
