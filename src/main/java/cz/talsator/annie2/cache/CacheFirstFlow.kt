package cz.talsator.annie2.cache

import androidx.security.crypto.EncryptedFile
import cz.talsator.annie2.coroutines.AppDispatchers
import cz.talsator.annie2.rest.result.NetworkError
import e.a.d_2
import e.a.f_2
import e.a.g_2
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.io.File
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.lang.reflect.Type
import java.util.UUID

internal class CacheFirstFlow<T>(
    private val helper: Annie2RestHelper,
    private val apiHelper: Annie2RestHelper,
    private val cacheFile: File,
    private val typeHint: Type?,
    private val groupUUID: UUID
) {
    // Emits the cached data first, then the network result.
    fun build(): Flow<g_2<T>> = flow {
        coroutineScope {
            // Started before the cache read so both run at once; NonCancellable lets the fetch and
            // cache write finish even if the collector cancels.
            val netAsync = async(NonCancellable) { loadGroup() }
            val cacheAsync = async { loadCache() }
            // A failed cache read is only passed to q.a.d_2.m, so the network result is still
            // emitted.
            try {
                emit(cacheAsync.await())
            } catch (t: Throwable) {
                q.a.d_2.m(t)
            }
            emit(netAsync.await())
        }
    }

    private suspend fun loadGroup(): g_2<T> {
        @Suppress("UNCHECKED_CAST")
        val withCache = apiHelper.subjectApi.getSubjects(groupUUID) as g_2<T>

        return withContext(AppDispatchers.ioDispatcher) { cacheWriter(withCache) }
    }

    private suspend fun loadCache(): g_2<T> {
        return g_2.c(withContext(AppDispatchers.ioDispatcher) {
            readListFromCache(helper, cacheFile, typeHint)
        })
    }

    private suspend fun cacheWriter(withCache: g_2<T>): g_2<T> {
        return when (withCache) {
            is f_2<T> -> {
                val it = withCache.g()

                // Writers share one lock, so a read-back never sees a half-written file.
                Annie2RestHelper.mutex.withLock {
                    // EncryptedFile refuses to open output over an existing file, so the old cache
                    // must go first.
                    cacheFile.delete()
                    val stream = EncryptedFile(helper.context, cacheFile, helper.masterKey).openFileOutput()
                    OutputStreamWriter(stream, Charsets.UTF_8).use { writer ->
                        helper.gson.z(it, writer)
                    }
                }
                withCache
            }
            is d_2 -> {
                when (withCache.g()) {
                    is NetworkError -> {
                        return try {
                            val cacheData = withContext(AppDispatchers.ioDispatcher) {
                                readListFromCache(helper, cacheFile, typeHint)
                            }
                            g_2.c(cacheData)
                        } catch (e: Throwable) {
                            q.a.d_2.m(e)
                            withCache
                        }
                    }
                    else -> withCache
                }
            }
        }
    }

    private fun readListFromCache(helper: Annie2RestHelper, cacheFile: File, typeHint: Type?): T? {
        InputStreamReader(EncryptedFile(helper.context, cacheFile, helper.masterKey).openFileInput(), Charsets.UTF_8).use {
            return if (typeHint != null) {
                helper.gson.k(it, typeHint)
            } else {
                // Without typeHint the content is read as List, and the unchecked cast to T is not
                // checked here.
                helper.gson.j(it, List::class.java) as T?
            }
        }
    }
}
