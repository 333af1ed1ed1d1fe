/*
 * Runs two lookups at the same time: cacheFirstUser on the IO dispatcher and readCacheResult on
 * the scope's own dispatcher. It emits readCacheResult's value first and cacheFirstUser's second,
 * whatever order they finish in.
 */
package cz.talsator.annie2.cache

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class CacheFirstCollector internal constructor(private val flowObject: CacheFirstCoroutine, private val flowCollector: FlowCollector<Any?>) {
    suspend operator fun CoroutineScope.invoke() {

        val cacheAsync = async(Dispatchers.IO) { flowObject.flowObject.cacheFirstUser(flowObject.cacheFile, flowObject.typeHint) }

        val apiAsync = async { flowObject.flowObject.readCacheResult(flowObject.cacheFile, flowObject.typeHint) }

        // A failure of the first result is only logged, the second one is still emitted
        try {
            flowCollector.emit(apiAsync.await())
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that it still stops the collector.
            throw e
        } catch (e: Throwable) {
            Timber.w(e)
        }

        // A failure here is not caught and ends the collection.
        flowCollector.emit(cacheAsync.await())
    }
}
