/*
 * Stores the given uuid in the view model through its static setter.
 */
package cz.talsator.clones.ui.parent

import java.util.UUID

internal class StartMonitoringContinuation(private val viewModel: ParentViewModel, private val uuid: UUID) {

    suspend operator fun invoke() {
        ParentViewModel.setUuid(viewModel, uuid)
    }
}
