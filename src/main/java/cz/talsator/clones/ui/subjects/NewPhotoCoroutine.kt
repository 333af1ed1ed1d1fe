/*
 * Creates a new JPEG entry in external MediaStore images, named with the current millisecond time,
 * then shifts the view model's photo fields so the earlier photo Uri moves into photoUri.
 */
package cz.talsator.clones.ui.subjects

import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.contentValuesOf
import timber.log.Timber

@Suppress("BlockingMethodInNonBlockingContext")
internal suspend fun SubjectsViewModel.newPhotoCoroutine(): Uri? {
    // ContentResolver.insert may return null, so photo and the result can become null.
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
    // Copies photo into photoUri before photo receives the new Uri.
    photoUri = photo
    photo = photo2
    Timber.d("New photo $photo2")

    return photo2
}
