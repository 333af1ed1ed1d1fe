package cz.talsator.clones.ui.subjects

import android.content.ContentResolver
import android.media.UnsupportedSchemeException
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.net.toFile
import l.g1.f
import l.w1
import java.io.File
import java.io.InputStream
import java.util.Locale

internal suspend fun SubjectsViewModel.toRequestBody(uri: Uri): l.w1 {
    val contentResolver: ContentResolver = getContextOf(this).contentResolver

    // Only "content" and "file" URIs are handled; any other scheme, including null, throws
    // UnsupportedSchemeException.
    when (uri.scheme) {
        "content"
        -> {
            val mimeType: String = contentResolver.getType(uri) ?: "image/*"
            val mediaType = f.a(mimeType)

            // A null stream throws NullPointerException; the whole content is read into memory and
            // the stream is closed by use.
            return contentResolver.openInputStream(uri)!!.use { inputStream: InputStream ->
                val bytes: ByteArray = inputStream.readBytes()
                with(w1.a) { bytes.g(mediaType) }
            }
        }

        "file"
        -> {
            val extension: String = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            // Lowercased because the MimeTypeMap lookup is case-sensitive, so "PNG" and "png"
            // resolve alike.
            val lowercaseExtension: String = extension.lowercase(Locale.getDefault())
            val mimeType: String = MimeTypeMap.getSingleton().getMimeTypeFromExtension(lowercaseExtension)
                ?: "image/*"
            val mediaType = f.a(mimeType)
            // toFile accepts only "file" URIs, which this branch guarantees.
            val file: File = uri.toFile()

            return with(w1.a) { file.a(mediaType) }
        }

        else -> throw UnsupportedSchemeException(uri.toString())
    }
}
