/*
 * Passes a fetch result through, saving it to the cache or replacing it with cached data. A Right
 * has its value written as JSON to the encrypted file and is returned as it was. A Left holding a
 * NetworkError is replaced by the cached copy as a Right, and any other Left, or a cache read that
 * fails, is returned unchanged.
 */
package cz.talsator.annie2.cache

import arrow.core.Either
import androidx.security.crypto.EncryptedFile
import cz.talsator.annie2.coroutines.AppDispatchers
import cz.talsator.annie2.rest.result.NetworkError
import java.io.File
import java.io.OutputStreamWriter
import java.lang.reflect.Type
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import cz.talsator.annie2.logging.Logger

suspend fun Annie2RestHelper.withCache(
    r: Either<*, *>,
    cacheFile: File,
    typeHint: Type?
): Either<*, *> {

    return when(r) {
        is Either.Right<*> -> {
            val data = r.value

            // Holding the shared mutex keeps loadCacheFile from reading a file that is only half
            // written.
            Annie2RestHelper.mutex.withLock {
                // EncryptedFile refuses to overwrite an existing file
                cacheFile.delete()

                OutputStreamWriter(
                    EncryptedFile.Builder(context, cacheFile, masterKey, EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB).build().openFileOutput(),
                    Charsets.UTF_8
                ).use {
                    gson.toJson(data, it)
                }
            }

            r
        }

        is Either.Left<*> -> {
            if(r.value is NetworkError) {
                try {
                    val cacheData = withContext(AppDispatchers.ioDispatcher) {
                        readDevicesCache(cacheFile, typeHint)
                    }

                    // Stale cache data comes back as a Right, just like a fresh result.
                    Either.right(cacheData)
                } catch (e: Throwable) {
                    Logger.error(e)
                    r
                }
            } else {
                r
            }
        }
    }
}
