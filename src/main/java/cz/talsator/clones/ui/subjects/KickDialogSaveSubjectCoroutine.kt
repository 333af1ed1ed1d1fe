package cz.talsator.clones.ui.subjects

/**
 * Saves the subject from the dialog arguments without changing it.
 */
private suspend fun KickDialog.saveSubjectCoroutine() {
    viewModel.saveSubject(args.subject)
}
