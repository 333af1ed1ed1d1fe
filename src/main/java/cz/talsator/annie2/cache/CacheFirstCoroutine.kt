package cz.talsator.annie2.cache

import java.io.File
import java.lang.reflect.Type
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

class CacheFirstCoroutine internal constructor(private val flowObject: Annie2RestHelper,
                                               private val cacheFile: File,
                                               private val typeHint: Type) {
    suspend operator fun invoke(flowCollector: FlowCollector<Any?>) = coroutineScope  {
        // run supplies this scope as the receiver that the CoroutineScope extension invoke
        // requires.
        CacheFirstCollector(this@CacheFirstCoroutine, flowCollector).run { invoke() }
    }
}
