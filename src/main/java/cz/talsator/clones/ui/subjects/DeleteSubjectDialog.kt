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
 * Confirms deleting a child. The view model is shared with the subjects list, which shows the
 * reloaded list or the error of a failed delete.
 */
class DeleteSubjectDialog : BaseFragment() {

    private val viewModel by sharedViewModel<SubjectsViewModel>()
    private val navArgs by navArgs<DeleteSubjectDialogArgs>()

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog =
        CustomDialogBuilder(requireContext())
            .setTitle(R.string.warning_title)
            .setMessage(R.string.subject_delete_message)
            .setPositiveButton(R.string.yes_button_title) {
                // NonCancellable keeps the delete running after the dialog closes.
                lifecycleScope.launch(NonCancellable) { viewModel.deleteSubject(navArgs.subjectId) }
            }
            .setNegativeButtonDefault(R.string.no_button_title)
            .create()
}
