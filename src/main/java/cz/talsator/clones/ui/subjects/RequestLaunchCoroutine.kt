package cz.talsator.clones.ui.subjects

internal suspend fun SubjectFragment.SubjectFragmentViewCreatedHandler.launchImagePicker() {
    // The launch waits until loadPhotoUri returns a URI.
    getPickImageLauncherOf(this).launch(getViewModelOf(this).loadPhotoUri())
}
