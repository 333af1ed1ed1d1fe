/*
 * Picks a review manager once, at construction, and runs review requests on the main dispatcher.
 * requestReview hands this helper and the activity to ReviewRequestCoroutine, and reviewManagerOf
 * gives static access to the chosen manager.
 */
package cz.talsator.clones.helpers;

import android.app.Activity;
import android.app.Application;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.testing.FakeReviewManager;
import cz.talsator.annie2.coroutines.AppDispatchers;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;

public final class InAppReviewHelper {
    private final ReviewManager reviewManager;

    public InAppReviewHelper(Application application, boolean isDebug) {
        ReviewManager manager;
        // With isDebug true, the FakeReviewManager from the Play testing library is used instead
        // of the one ReviewManagerFactory creates.
        if (isDebug) {
            manager = new FakeReviewManager(application);
        } else {
            manager = ReviewManagerFactory.create(application);
        }
        this.reviewManager = manager;
    }

    public static final ReviewManager reviewManagerOf(InAppReviewHelper helper) {
        return helper.reviewManager;
    }

    public final Object requestReview(Activity activity, Continuation<? super Unit> continuation) {
        Object withContext = BuildersKt.withContext(AppDispatchers.getMainDispatcher(), new ReviewRequestCoroutine(this, activity, null), continuation);
        // If withContext suspended, the COROUTINE_SUSPENDED marker goes back so the caller
        // suspends too; otherwise the work is done and Unit is returned, dropping the coroutine's
        // own result.
        if (withContext == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return withContext;
        }
        return Unit.INSTANCE;
    }
}
