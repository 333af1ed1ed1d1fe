/*
 * Launches the image picker with the photo URI loaded by the view model.
 */
package cz.talsator.clones.ui.subjects

internal suspend fun SubjectFragment.CameraPermissionRequestCallback.launchImagePickerAfterPermission() {
    fragment.pickImageLauncher.launch(fragment.viewModel.loadPhotoUri())
}
