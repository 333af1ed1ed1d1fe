/*
 * Gives CacheFirstCollector a supervisorScope, so a failed async job there doesn't cancel its
 * sibling. The collector reads the helper, cache file and type hint held here.
 */
package cz.talsator.annie2.cache

import java.io.File
import java.lang.reflect.Type
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.FlowCollector

class CacheFirstCoroutine internal constructor(internal val flowObject: Annie2RestHelper,
                                               internal val cacheFile: File,
                                               internal val typeHint: Type) {
    suspend operator fun invoke(flowCollector: FlowCollector<Any?>) = supervisorScope {
        CacheFirstCollector(this@CacheFirstCoroutine, flowCollector).run { invoke() }
    }
}
