/*
 * Produces a flow that emits a decrypted cached value and then the result of a subject request for
 * one group, saving successful results back to the encrypted cache file. build starts loadCache
 * and loadGroup together, and loadGroup passes the request result through cacheWriter. cacheWriter
 * rewrites the file on success, or falls back to the cached value on a NetworkError. The cache
 * read in loadCache and the rewrite in cacheWriter both hold the shared Annie2RestHelper.mutex.
 * apiHelper is used only for the request; helper supplies the context, master key and Gson.
 */
package cz.talsator.annie2.cache

import androidx.security.crypto.EncryptedFile
import cz.talsator.annie2.coroutines.AppDispatchers
import cz.talsator.annie2.rest.result.NetworkError
import arrow.core.Either
import cz.talsator.annie2.rest.result.ResultMarker
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.io.File
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.lang.reflect.Type
import java.util.UUID
import timber.log.Timber

internal class CacheFirstFlow<T>(
    private val helper: Annie2RestHelper,
    private val apiHelper: Annie2RestHelper,
    private val cacheFile: File,
    private val typeHint: Type?,
    private val groupUUID: UUID
) {
    // Emits the cached data first, then the network result.
    fun build(): Flow<Either<ResultMarker, T>> = flow {
        supervisorScope {
            // NonCancellable detaches this job from the scope's cancellation, so the request and
            // the cache write it triggers keep running when the collector cancels after the first
            // emission.
            val netAsync = async(NonCancellable) { loadGroup() }
            val cacheAsync = async { loadCache() }
            // A failed cache read is only logged, so the network result is still
            // emitted.
            try {
                emit(cacheAsync.await())
            } catch (t: Throwable) {
                // a collector that took enough (first()) ends the flow here
                if (t is kotlinx.coroutines.CancellationException) throw t
                Timber.w(t)
            }
            // await rethrows any exception from loadGroup, such as a failed cache write, which
            // ends the flow with that exception.
            emit(netAsync.await())
        }
    }

    private suspend fun loadGroup(): Either<ResultMarker, T> {
        @Suppress("UNCHECKED_CAST")
        val withCache = apiHelper.subjectApi.getSubjects(groupUUID) as Either<ResultMarker, T>

        // cacheWriter does file I/O, so it runs on the I/O dispatcher.
        return withContext(AppDispatchers.ioDispatcher) { cacheWriter(withCache) }
    }

    private suspend fun loadCache(): Either<ResultMarker, T> {
        @Suppress("UNCHECKED_CAST")
        return Either.right(withContext(AppDispatchers.ioDispatcher) {
            // Holding the mutex keeps this read from overlapping a rewrite in cacheWriter, which
            // deletes the file before writing it.
            Annie2RestHelper.mutex.withLock { readListFromCache(helper, cacheFile, typeHint) }
        }) as Either<ResultMarker, T>
    }

    private suspend fun cacheWriter(withCache: Either<ResultMarker, T>): Either<ResultMarker, T> {
        return when (withCache) {
            is Either.Right -> {
                val it = withCache.value

                Annie2RestHelper.mutex.withLock {
                    // The delete is needed because EncryptedFile refuses to open an output stream
                    // for a file that already exists.
                    cacheFile.delete()
                    val stream = EncryptedFile.Builder(helper.context, cacheFile, helper.masterKey, EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB).build().openFileOutput()
                    OutputStreamWriter(stream, Charsets.UTF_8).use { writer ->
                        helper.gson.toJson(it, writer)
                    }
                }
                withCache
            }
            is Either.Left -> {
                // Only a NetworkError falls back to the cache; any other Left is returned
                // unchanged.
                when (withCache.value) {
                    is NetworkError -> {
                        return try {
                            val cacheData = withContext(AppDispatchers.ioDispatcher) {
                                readListFromCache(helper, cacheFile, typeHint)
                            }
                            @Suppress("UNCHECKED_CAST")
                            Either.right(cacheData) as Either<ResultMarker, T>
                        } catch (e: Throwable) {
                            // If the fallback read fails, the original network error is returned
                            // instead.
                            Timber.w(e)
                            withCache
                        }
                    }
                    else -> withCache
                }
            }
        }
    }

    /**
     * Without typeHint, Gson parses into a raw List, so the elements are Gson's default types
     * (maps, doubles, strings) rather than typed objects.
     */
    private fun readListFromCache(helper: Annie2RestHelper, cacheFile: File, typeHint: Type?): T? {
        InputStreamReader(EncryptedFile.Builder(helper.context, cacheFile, helper.masterKey, EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB).build().openFileInput(), Charsets.UTF_8).use {
            return if (typeHint != null) {
                helper.gson.fromJson(it, typeHint)
            } else {
                helper.gson.fromJson(it, List::class.java) as T?
            }
        }
    }
}
