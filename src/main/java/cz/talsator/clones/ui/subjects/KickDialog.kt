package cz.talsator.clones.ui.subjects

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

/**
 * Asks whether this device should take over a child that another device is streaming; confirming
 * sends that device the kick, and the subjects list opens monitoring once it has left.
 */
class KickDialog : BaseFragment() {

    internal val viewModel by sharedViewModel<SubjectsViewModel>()
    internal val args by navArgs<KickDialogArgs>()

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog =
        CustomDialogBuilder(requireContext())
            .setTitle(R.string.warning_title)
            .setMessage(getString(R.string.kick_message, args.device))
            .setPositiveButton(R.string.yes_button_title) {
                // NonCancellable keeps the kick going after the dialog closes.
                lifecycleScope.launch(NonCancellable) { saveSubjectCoroutine() }
            }
            .setNegativeButtonDefault(R.string.no_button_title)
            .create()
}
