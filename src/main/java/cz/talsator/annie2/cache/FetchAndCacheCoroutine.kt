/*
 * Fetches a group's devices and hands the result to withCache, which writes a success into the
 * encrypted cache or falls back to it.
 */
package cz.talsator.annie2.cache

import arrow.core.Either
import cz.talsator.annie2.coroutines.AppDispatchers
import java.io.File
import java.lang.reflect.Type
import java.util.UUID
import kotlinx.coroutines.withContext

suspend fun Annie2RestHelper.fetchAndCache(
    groupUUID: UUID,
    cacheFile: File,
    typeHint: Type?
): Either<*, *> {
    val resp = deviceApi.getGroupDevices(groupUUID)

    // Cache file work happens on the IO dispatcher, not the caller's.
    return withContext(AppDispatchers.ioDispatcher) {
        withCache(
            resp,
            cacheFile,
            typeHint
        )
    }
}
