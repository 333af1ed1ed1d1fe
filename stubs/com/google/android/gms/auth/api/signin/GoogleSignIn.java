// Stand-in for Google sign-in (play-services-auth, a sign-in host that is not served). The "account
// picker" is the test: it answers the sign-in intent with resultFor(email). The ID token handed out
// is "google:" + email, which the backend stand-in takes as the proof of that Google account.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    static final String EXTRA_EMAIL = "googleSignInAccount";

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    /** The account the user picked, or a failed task when the picker was left without one. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(EXTRA_EMAIL);
        if (email == null) {
            return Tasks.forException(new ApiException(new Status(12501, "sign-in cancelled")));
        }
        return Tasks.forResult(new GoogleSignInAccount(email, "google:" + email));
    }

    /** The result intent of the account picker when the user picks the account of this email. */
    public static Intent resultFor(String email) {
        return new Intent().putExtra(EXTRA_EMAIL, email);
    }
}
