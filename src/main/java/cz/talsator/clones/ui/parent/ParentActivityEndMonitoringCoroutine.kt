/*
 * Asks the object that finishEventsOf returns for the listener's owning activity to refresh its
 * subjects.
 */
package cz.talsator.clones.ui.parent

internal class ParentActivityEndMonitoringCoroutine(private val owner: EndMonitoringDialogListener) {

    suspend operator fun invoke() {
        val viewModel = ParentActivity.finishEventsOf(owner.owner)
        viewModel.refreshSubjects()
    }
}
