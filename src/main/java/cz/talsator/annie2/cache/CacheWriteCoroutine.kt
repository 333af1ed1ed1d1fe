package cz.talsator.annie2.cache

import androidx.security.crypto.EncryptedFile
import cz.talsator.annie2.rest.result.NetworkError
import arrow.core.Either
import kotlinx.coroutines.sync.withLock
import java.io.File
import java.io.OutputStreamWriter
import java.lang.reflect.Type
import timber.log.Timber

/**
 * @param result - result of network api call
 * Used in [cacheFirst] method of [Annie2RestHelper] to write API call result into file cache
 */
internal suspend fun <T> cacheWrite(
	helper: Annie2RestHelper,
	result: Either<*, T?>,
	cacheFile: File,
	typeHint: Type?
): Either<*, *> {
	// Only results matched here reach the cache; reading happens only when the error is a
	// NetworkError.
	return when (result) {
		is Either.Left -> {
			//only NetworkError causes cache reading
			if (result.value is NetworkError)
				try {
					helper.readCacheResult(
						typeHint = typeHint,
						cacheFile = cacheFile
					)
				} catch (t: Throwable) {
					//when cache can't be read, we just return the failure we got from network api call
					Timber.w(t)
					// Any read failure, such as a missing or undecryptable file, falls back to the
					// network result.
					result
				}
			else
				result
		}
		is Either.Right -> {
			//requested data to be cached
			val outputData = result.value
			//write data to file
			Annie2RestHelper.mutex.withLock {
				// EncryptedFile will not open output over an existing file, so the old cache must
				// go first.
				cacheFile.delete()
				val output = EncryptedFile.Builder(
					helper.context,
					cacheFile,
					helper.masterKey,
					EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
				).build().openFileOutput()

				// Closing the stream completes the encrypted file, even when serialization throws.
				OutputStreamWriter(output, Charsets.UTF_8).use {
					helper.gson.toJson(outputData, it)
				}
			}
			//return original success
			result
		}
	}
}
