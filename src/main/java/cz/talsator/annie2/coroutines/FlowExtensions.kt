package cz.talsator.annie2.coroutines

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

// Keeps the first emitted value and returns it once the flow completes
@OptIn(InternalCoroutinesApi::class)
suspend fun <T> Flow<T>.firstOf(): T? {
    val result = Ref.ObjectRef<T?>()
    result.element = null
    collect(object : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Nulls never count as the first value. The whole flow is still collected, and an
            // empty flow yields null.
            if (result.element == null)
                result.element = value
        }
    })
    return result.element
}
