/*
 * Decrypts cacheFile with the helper's master key and parses its UTF-8 JSON with gson, into
 * typeHint when given, otherwise into User; no lock is taken here, readCacheResult adds one.
 */
package cz.talsator.annie2.cache

import androidx.security.crypto.EncryptedFile
import cz.talsator.annie2.coroutines.AppDispatchers
import cz.talsator.annie2.rest.annie2.model.User
import java.io.File
import java.io.InputStreamReader
import java.lang.reflect.Type
import kotlinx.coroutines.withContext

/**
 * reads [typeHint] or [User] type from [cacheFile] and return nullable instance
 */
suspend fun Annie2RestHelper.readFromCache(
    cacheFile: File,
    typeHint: Type?
): Any? = withContext(AppDispatchers.ioDispatcher) {
    EncryptedFile.Builder(
        context,
        cacheFile,
        masterKey,
        EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
    ).build().openFileInput().let {
        // Closing the reader in use also closes the decrypted stream, even when parsing throws.
        InputStreamReader(
            it,
            Charsets.UTF_8
        ).use {
            if (typeHint != null)
                // The result is typed Any?, so callers must cast it to the hinted type.
                gson.fromJson<Any?>(
                    it,
                    typeHint
                )
            else
                gson.fromJson(it, User::class.java)
        }
    }
}
