package cz.talsator.clones.ui.subjects

import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.contentValuesOf
import q.a.d_2

@Suppress("BlockingMethodInNonBlockingContext")
private suspend fun SubjectsViewModel.newPhotoCoroutine(): Uri? {
    // The millisecond time keeps display names distinct across photos. insert can return null, and
    // that null is passed on.
    val photo2 = app
        .contentResolver
        .insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            contentValuesOf(
                MediaStore.Images.Media.DISPLAY_NAME to "nancyNoscreenshot${
                    System.currentTimeMillis()
                }.jpg",
                MediaStore.Images.Media.MIME_TYPE to "image/jpeg"
            )
        )
    // Copies currentPhoto into photoUri before setPhoto receives the new Uri.
    photoUri = currentPhoto
    setPhoto(photo2)
    d_2.a("New photo $photo2")

    return photo2
}
