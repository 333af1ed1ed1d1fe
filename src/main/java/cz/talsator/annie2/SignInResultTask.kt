/*
 * Reads the Google account from a sign-in result intent and logs it, logging any failure instead
 * of throwing it.
 */
package cz.talsator.annie2

import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import kotlinx.coroutines.tasks.await
import timber.log.Timber

internal suspend fun signInResultTask(data: Intent?) {
    runCatching {
        val task = GoogleSignIn.getSignedInAccountFromIntent(data)
        // await suspends until the task finishes and throws if the task failed.
        val account: GoogleSignInAccount? = task.await()
        Timber.w(account.toString())
    }.onFailure {
        Timber.w(it)
    }
}
