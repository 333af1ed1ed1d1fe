/*
 * Wraps cacheFirstFlow in a cold flow, so each collection emits the cached value first and then
 * the fresh fetch result.
 */
package cz.talsator.annie2.cache

import arrow.core.Either
import java.io.File
import java.lang.reflect.Type
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun Annie2RestHelper.cacheFirst(
    groupUUID: UUID,
    cacheFile: File,
    typeHint: Type?
): Flow<Either<*, *>> = flow<Either<*, *>> {
    cacheFirstFlow(this, groupUUID, cacheFile, typeHint)
}
