/*
 * Converts a content or file Uri into an OkHttp RequestBody for upload; any other scheme throws
 * UnsupportedSchemeException.
 */
package cz.talsator.clones.ui.subjects

import android.content.ContentResolver
import android.media.UnsupportedSchemeException
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.net.toFile
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.io.InputStream
import java.util.Locale

internal suspend fun SubjectsViewModel.toRequestBody(uri: Uri): RequestBody {
    val contentResolver: ContentResolver = app.contentResolver

    when (uri.scheme) {
        "content"
        -> {
            val mimeType: String = contentResolver.getType(uri) ?: "image/*"
            val mediaType = mimeType.toMediaType()

            // Reads the whole stream into memory so the body has a known length; use closes the
            // stream afterwards.
            return contentResolver.openInputStream(uri)!!.use { inputStream: InputStream ->
                val bytes: ByteArray = inputStream.readBytes()
                bytes.toRequestBody(mediaType)
            }
        }

        "file"
        -> {
            val extension: String = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            // Lowercasing lets an extension such as JPG match the map's lowercase entries.
            val lowercaseExtension: String = extension.lowercase(Locale.getDefault())
            val mimeType: String = MimeTypeMap.getSingleton().getMimeTypeFromExtension(lowercaseExtension)
                ?: "image/*"
            val mediaType = mimeType.toMediaType()
            val file: File = uri.toFile()

            // The body reads the file when it is written, not at this point.
            return file.asRequestBody(mediaType)
        }

        else -> throw UnsupportedSchemeException(uri.toString())
    }
}
