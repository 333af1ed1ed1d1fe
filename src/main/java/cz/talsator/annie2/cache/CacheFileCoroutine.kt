/*
 * Reads a cached value on the IO dispatcher under the mutex that cacheWrite also locks, so reading
 * and writing cannot interleave.
 */
package cz.talsator.annie2.cache

import cz.talsator.annie2.coroutines.AppDispatchers
import arrow.core.Either
import java.io.File
import java.lang.reflect.Type
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal suspend fun Annie2RestHelper.readCacheResult(
	cacheFile: File,
	typeHint: Type?
): Either<*, *> = withContext(AppDispatchers.ioDispatcher) {
	Annie2RestHelper.mutex.withLock {
		readFromCache(
			cacheFile = cacheFile,
			typeHint = typeHint
		)
	}.let {
		// Even a null read is wrapped as Right; read errors are thrown instead.
		Either.right(it)
	}
}
