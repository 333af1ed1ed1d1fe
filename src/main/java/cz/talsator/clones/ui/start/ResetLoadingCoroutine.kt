/*
 * Runs the group-and-device check, then loads subjects passing false.
 */
package cz.talsator.clones.ui.start

internal suspend fun StartFragment.ResetLoadingCoroutine() {
    viewModel.hasGroupWithDevicesAndSaveDeviceId()
    viewModel.loadSubjects(false)
}
