/*
 * Asks the view model for a photo URI, then launches the image picker with it.
 */
package cz.talsator.clones.ui.subjects

internal suspend fun SubjectFragment.SubjectFragmentViewCreatedHandler.launchImagePicker() {
    fragment.pickImageLauncher.launch(fragment.viewModel.loadPhotoUri())
}
