package cz.talsator.clones.ui.subjects

internal suspend fun SubjectFragment.CameraPermissionRequestCallback.launchImagePickerAfterPermission() {
    // Same launch as launchImagePicker, reached from the permission callback.
    getPickImageLauncherOf(this).launch(getViewModelOf(this).loadPhotoUri())
}
