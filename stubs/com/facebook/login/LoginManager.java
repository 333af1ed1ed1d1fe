// Stand-in for Facebook login (see com/facebook/CallbackManager.java): opens the login intent for a
// result and hands the answer to the registered callback.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.LinkedHashSet;

public final class LoginManager {
    /** The request code of the login intent, as the SDK's. */
    public static final int REQUEST_CODE = 64206;
    private static final String EXTRA_EMAIL = "facebookAccount";
    private static final LoginManager instance = new LoginManager();

    private Collection<String> permissions = new LinkedHashSet<>();

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((Callbacks) callbackManager).callback = callback;
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        this.permissions = new LinkedHashSet<>(permissions);
        fragment.startActivityForResult(new Intent("com.facebook.LOGIN"), REQUEST_CODE);
    }

    public void logOut() {
        permissions = new LinkedHashSet<>();
    }

    /** The result intent of the login screen when the user logs in with the account of this email. */
    public static Intent resultFor(String email) {
        return new Intent().putExtra(EXTRA_EMAIL, email);
    }

    /** The CallbackManager that CallbackManager.Factory creates. */
    public static final class Callbacks implements CallbackManager {
        FacebookCallback<LoginResult> callback;

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_CODE || callback == null) return false;
            String email = data == null ? null : data.getStringExtra(EXTRA_EMAIL);
            if (resultCode != Activity.RESULT_OK || email == null) {
                callback.onCancel();
            } else {
                callback.onSuccess(new LoginResult(new AccessToken("facebook:" + email), new LinkedHashSet<>(instance.permissions)));
            }
            return true;
        }
    }
}
