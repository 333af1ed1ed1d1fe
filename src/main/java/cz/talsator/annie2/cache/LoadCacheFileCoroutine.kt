/*
 * Reads the encrypted cache on the IO dispatcher under the shared mutex, so it cannot overlap a
 * write by withCache, and wraps the result as Right.
 */
package cz.talsator.annie2.cache

import arrow.core.Either
import cz.talsator.annie2.coroutines.AppDispatchers
import java.io.File
import java.lang.reflect.Type
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

suspend fun Annie2RestHelper.loadCacheFile(cacheFile: File, typeHint: Type?): Either<*, *> {
    val cacheData = withContext(AppDispatchers.ioDispatcher) {
        Annie2RestHelper.mutex.withLock { readDevicesCache(cacheFile, typeHint) }
    }

    // Read failures escape as exceptions rather than becoming a Left.
    return Either.right(cacheData)
}
