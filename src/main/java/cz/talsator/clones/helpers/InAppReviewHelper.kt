package cz.talsator.clones.helpers

import android.app.Application
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager

class InAppReviewHelper(application: Application, isDebug: Boolean) {

    // Debug builds use FakeReviewManager, so no real review flow is shown.
    internal val reviewManager: ReviewManager =
        if (isDebug) FakeReviewManager(application) else ReviewManagerFactory.create(application)
}
