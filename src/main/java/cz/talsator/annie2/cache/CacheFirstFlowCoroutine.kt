package cz.talsator.annie2.cache

import arrow.core.Either
import java.io.File
import java.lang.reflect.Type
import java.util.UUID
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.supervisorScope
import cz.talsator.annie2.logging.Logger

/**
 * Emits the cached result first, then the fresh fetch result; both start at once.
 */
suspend fun Annie2RestHelper.cacheFirstFlow(
    collector: FlowCollector<Either<*, *>>,
    groupUUID: UUID,
    cacheFile: File,
    typeHint: Type?
) {
    // A failing cache load is rethrown only at await, so it does not cancel the fetch.
    supervisorScope {
        // the fetch keeps running and updates the cache even if the collector goes away
        val fetchAndCache = async(NonCancellable) {
            this@cacheFirstFlow.fetchAndCache(groupUUID, cacheFile, typeHint)
        }

        val loadCache = async {
            this@cacheFirstFlow.loadCacheFile(cacheFile, typeHint)
        }

        // a missing or unreadable cache is only logged
        try {
            collector.emit(loadCache.await())
        } catch (e: Throwable) {
            // a collector that took enough (first()) ends the flow here
            if (e is kotlinx.coroutines.CancellationException) throw e
            Logger.error(e)
        }

        // This is emitted even when the cache could not be emitted.
        collector.emit(fetchAndCache.await())
    }
}
