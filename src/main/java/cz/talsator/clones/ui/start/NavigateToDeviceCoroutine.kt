/*
 * When the view model has a device uuid, this navigates to the parent destination with the first
 * subject and that uuid; otherwise it does nothing.
 */
package cz.talsator.clones.ui.start

import androidx.navigation.fragment.findNavController
import cz.talsator.annie2.rest.annie2.model.Subject

internal fun StartFragment.NavigateToDeviceCoroutine(
    subjects: List<Subject>
) {
    viewModel.deviceUuid?.let { deviceUuid ->
        this.findNavController().navigate(
            StartDirections.actions.startFragmentActionToParent(
                arrayOf(subjects.first()),
                arrayOf("${deviceUuid.uuid}")
            )
        )
    }
}
