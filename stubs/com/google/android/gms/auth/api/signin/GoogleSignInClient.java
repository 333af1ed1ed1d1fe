// Stand-in for Google sign-in's client (see GoogleSignIn.java).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignInClient {
    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").putExtra("clientId", options.getServerClientId());
    }

    /**
     * Completes at once and clears no signed-in state, unlike the library's.
     */
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
