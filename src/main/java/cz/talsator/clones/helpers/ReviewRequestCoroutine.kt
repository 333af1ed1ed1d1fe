package cz.talsator.clones.helpers

import android.app.Activity
import cz.talsator.clones.support.awaitTask

suspend fun InAppReviewHelper.requestReview(activity: Activity) {
    // Failures are only logged and never reach the caller.
    try {
        val request = reviewManager.requestReviewFlow().awaitTask()
        reviewManager.launchReviewFlow(activity, request)
    } catch (e: Throwable) {
        q.a.d_2.e(e)
    }
}
