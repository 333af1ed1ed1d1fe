/*
 * Asks Play In-App Review for a review flow and launches it on the given activity, logging any
 * error instead of throwing it.
 */
package cz.talsator.clones.helpers

import android.app.Activity
import cz.talsator.annie2.coroutines.AppDispatchers
import cz.talsator.clones.support.awaitTask
import kotlinx.coroutines.withContext

/**
 * Runs the review request on the main dispatcher.
 */
suspend fun InAppReviewHelper.requestReview(activity: Activity): Unit = withContext(AppDispatchers.mainDispatcher) {
    try {
        // launchReviewFlow needs the ReviewInfo this request yields, so the task is awaited first.
        val request = reviewManager.requestReviewFlow().awaitTask()
        reviewManager.launchReviewFlow(activity, request)
        // The launch task itself is not awaited. Unit makes this branch yield Unit, like the catch
        // branch.
        Unit
    } catch (e: Throwable) {
        timber.log.Timber.e(e)
    }
}
