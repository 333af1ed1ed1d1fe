package cz.talsator.annie2.cache

import cz.talsator.annie2.coroutines.AppDispatchers
import java.io.File
import java.lang.reflect.Type
import kotlinx.coroutines.withContext

/**
 * Used in [getUser] method of [Annie2RestHelper] to write [User] to cache
 * If the call result is a success, tries to cache user and returns the original result
 * If the call result is a failure with [NetworkError], tries to read cache
 */
suspend fun Annie2RestHelper.cacheFirstUser(
    cacheFile: File,
    typeHint: Type?
) = userApi.getUser().let {
    // The network call runs in the caller's context; only the cache read or write moves to IO.
    withContext(AppDispatchers.ioDispatcher){
        cacheWrite(
            helper = this@cacheFirstUser,
            cacheFile = cacheFile,
            typeHint = typeHint,
            result = it
        )
    }
}
