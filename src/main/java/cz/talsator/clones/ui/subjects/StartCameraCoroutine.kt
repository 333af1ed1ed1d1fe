/*
 * Suspends while the fragment's view model synchronizes subjects.
 */
package cz.talsator.clones.ui.subjects

internal suspend fun SubjectFragment.StartCameraCallback.startCamera() {
    fragment.viewModel.syncSubjects()
}
