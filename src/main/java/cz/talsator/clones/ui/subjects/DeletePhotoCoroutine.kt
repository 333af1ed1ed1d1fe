package cz.talsator.clones.ui.subjects

/**
 * Removes the photo that the last new one replaced from the media store, so taking photos again
 * and again leaves only the one in use.
 */
internal fun SubjectsViewModel.deletePhotoCoroutine() {
    photoUri?.let { app.contentResolver.delete(it, null, null) }
    photoUri = null
}
