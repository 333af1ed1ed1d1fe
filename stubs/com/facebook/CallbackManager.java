// Stand-in for Facebook login (a sign-in host; the served 9.1.0 SDK needs the Facebook app and
// network). The login screen is the test: it answers the login intent with
// LoginManager.resultFor(email). The access token handed out is "facebook:" + email, which the
// Graph stand-in (GraphRequest) and the backend stand-in take as the proof of that account.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return new com.facebook.login.LoginManager.Callbacks();
        }
    }
}
