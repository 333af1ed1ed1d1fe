package cz.talsator.annie2.login;

import androidx.lifecycle.ViewModelKt;

import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import timber.log.Timber;

/**
 * Handles the Graph reply to the email request. A non-null email starts FacebookLoginSuspendLambda
 * in the view model's scope; every other outcome calls postIdleAndReturn.
 */
final class FacebookGraphCallback implements com.facebook.t0 {
    final FacebookLoginCallback owner;
    final LoginResult loginResult;

    FacebookGraphCallback(FacebookLoginCallback facebookLoginCallback, LoginResult loginResult) {
        this.owner = facebookLoginCallback;
        this.loginResult = loginResult;
    }

    @Override
    public final void a(JSONObject jsonObject, GraphResponse response) {
        Timber.a(String.valueOf(response));
        try {
            if (jsonObject != null) {
                String email = jsonObject.getString("email");
                // Returns early only when the email is present and the launch gives back a
                // non-null result. Otherwise it falls through to postIdleAndReturn.
                if (email != null && BuildersKt.d(ViewModelKt.a(this.owner.viewModel), null, null, new FacebookLoginSuspendLambda(email, null, this), 3, null) != null) {
                    return;
                }
            }
            SocialLoginViewModel.postIdleAndReturn(this.owner.viewModel);
            Unit unit = Unit.a;
        } catch (JSONException e) {
            Timber.m(e);
            SocialLoginViewModel.postIdleAndReturn(this.owner.viewModel);
        }
    }
}
