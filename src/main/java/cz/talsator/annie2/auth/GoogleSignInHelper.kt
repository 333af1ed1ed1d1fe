/*
 * Wraps Google sign-in around one client whose options ask for an ID token for the app's
 * configured client ID plus the user's email. startSignIn opens the sign-in screen through the
 * fragment, and the result intent that comes back is turned into an account by
 * getAccountFromIntent. signOut reports success as a Boolean instead of throwing.
 */
package cz.talsator.annie2.auth

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import cz.talsator.annie2.account.StringIds
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await
import timber.log.Timber

// This class aim is to wrap Google auth logic
class GoogleSignInHelper(private val context: Context) {

    private val signInOptions: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestIdToken(context.getString(StringIds.googleClientId))
        .requestEmail()
        .build()
    private val googleClient: GoogleSignInClient = GoogleSignIn.getClient(context, signInOptions)

    fun startSignIn(fragment: Fragment) {
        fragment.startActivityForResult(googleClient.signInIntent, 29631)
    }

    suspend fun signOut(): Boolean {
        return try {
            googleClient.signOut().await()
            true
        } catch (e: Throwable) {
            // Cancellation is rethrown so the caller's coroutine still stops, rather than being
            // reported as a failed sign-out.
            if (e is CancellationException) throw e
            Timber.w(e)
            false
        }
    }

    /**
     * A failed or cancelled sign-in does not yield null: the task's exception is thrown from
     * await.
     */
    suspend fun getAccountFromIntent(intent: Intent?): GoogleSignInAccount = GoogleSignIn.getSignedInAccountFromIntent(intent)
        .await()
}
