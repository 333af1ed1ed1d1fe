/*
 * Each invoke runs on a fresh instance that holds the bitmap. invokeSuspend inserts an image row
 * into external media storage, compresses the bitmap into the new URI as PNG and returns that URI.
 * It returns null when the insert fails.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package cz.talsator.clones.ui.parent

import android.graphics.Bitmap
import android.provider.MediaStore
import androidx.core.content.contentValuesOf
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

// Suspend body of ParentViewModel.saveScreenshot: adds a PNG entry to the media store and writes the bitmap into it
internal class SaveScreenshotCoroutine(private val viewModel: ParentViewModel, private val drawToBitmap: Bitmap, continuation: Continuation<Any?>?) : SuspendLambda(2, continuation), Function2<Any?, Continuation<Any?>, Any?> {
    
    override fun create(obj: Any?, completion: Continuation<*>): Continuation<Any?> {
        return SaveScreenshotCoroutine(viewModel, drawToBitmap, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as SaveScreenshotCoroutine).invokeSuspend(Result.success(Unit))
    }
    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        // The current millisecond count in the display name gives each save its own name.
        val uri = viewModel.context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValuesOf("_display_name" to "nancyNoscreenshot" + System.currentTimeMillis() + ".png", "mime_type" to "image/png"))
        // Nothing is written when the URI or the stream is null. use closes the stream even if
        // compress throws. PNG is lossless, so the quality of 50 is ignored.
        if (uri != null) viewModel.context.contentResolver.openOutputStream(uri)?.use { drawToBitmap.compress(Bitmap.CompressFormat.PNG, 50, it) }
        // The caller gets the inserted URI whether or not an output stream was opened.
        return uri
    }
}
