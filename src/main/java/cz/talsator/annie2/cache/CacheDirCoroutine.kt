/*
 * Wraps the helper's context cache directory lookup as a suspending call.
 */
package cz.talsator.annie2.cache

private class CacheDirCoroutine(private val flowObject: Annie2RestHelper) {
    suspend operator fun invoke() = flowObject.context.cacheDir
}
