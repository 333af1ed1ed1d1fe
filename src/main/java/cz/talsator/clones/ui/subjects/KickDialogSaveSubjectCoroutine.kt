/*
 * Passes the dialog's subject argument to the view model's setKick.
 */
package cz.talsator.clones.ui.subjects

internal suspend fun KickDialog.saveSubjectCoroutine() {
    viewModel.setKick(args.subject)
}
