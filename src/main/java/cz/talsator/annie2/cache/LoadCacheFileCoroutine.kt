package cz.talsator.annie2.cache

import cz.talsator.annie2.coroutines.AppDispatchers
import result.core.ApiResult
import java.io.File
import java.lang.reflect.Type
import kotlinx.coroutines.withContext

/**
 * Read errors propagate to the caller as exceptions rather than becoming a failure result.
 */
suspend fun Annie2RestHelper.loadCacheFile(cacheFile: File, typeHint: Type?): ApiResult<*> {
    val cacheData = withContext(AppDispatchers.ioDispatcher) {
        readDevicesCache(cacheFile, typeHint)
    }

    return ApiResult.of(cacheData)
}
