/*
 * Sends a password reset request for an email address. It logs an analytics event first and passes
 * the default locale's language code, such as "cs".
 */
package cz.talsator.annie2.resetPassword

import arrow.core.Either

import androidx.lifecycle.ViewModel
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import cz.talsator.annie2.cache.Annie2RestApi
import cz.talsator.annie2.rest.result.ResultMarker
import java.util.Locale
import kotlinx.coroutines.Deferred

class ResetPasswordViewModel(
    private val rests: Deferred<Annie2RestApi>,
) : ViewModel() {

    suspend fun requestPasswordReset(
        email: String
    ): Either<ResultMarker, Unit> {
        Firebase.analytics.logEvent("password_reset_request", null)
        // Suspends until the REST client is ready, then returns its Either result unchanged.
        return rests.await().resetPassword(Locale.getDefault().language, email)
    }
}
