package cz.talsator.annie2.cache

import java.io.File
import timber.log.Timber

internal class ClearCacheCoroutine(private val flowObject: Annie2RestHelper) {
    // Tries every cache file; true only if all of them were deleted
    suspend operator fun invoke(): Boolean {
        var success = true

        for (file in arrayOf("devices.cache", "subjects.cache", "user.cache")) {
            try {
                // delete() is evaluated first, so an earlier failure never skips the remaining
                // files.
                success = File(flowObject.cacheDirAsync.await(), file).delete() && success
            } catch (e: Throwable) {
                Timber.w(e)
                success = false
            }
        }

        return success
    }
}
