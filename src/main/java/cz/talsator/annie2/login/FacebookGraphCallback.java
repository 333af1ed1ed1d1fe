/*
 * Handles the Graph reply to the "me" request that FacebookLoginCallback issues after a successful
 * login. If the reply has an email, it launches a coroutine in the owning LoginViewModel's
 * viewModelScope that runs FacebookLoginSuspendLambda with that email. A null object or a
 * JSONException calls postIdle on the view model instead.
 */
package cz.talsator.annie2.login;

import androidx.lifecycle.ViewModelKt;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import timber.log.Timber;

public final class FacebookGraphCallback implements GraphRequest.GraphJSONObjectCallback {
    final FacebookLoginCallback owner;
    final LoginResult loginResult;

    FacebookGraphCallback(FacebookLoginCallback facebookLoginCallback, LoginResult loginResult) {
        this.owner = facebookLoginCallback;
        this.loginResult = loginResult;
    }

    @Override
    public final void onCompleted(JSONObject jsonObject, GraphResponse response) {
        // Logs the whole GraphResponse at debug level through its string form, whatever the
        // outcome.
        Timber.d(String.valueOf(response));
        try {
            if (jsonObject != null) {
                // JSONObject.getString throws JSONException when the reply has no email key, so
                // that case ends in the catch block and postIdle.
                String email = jsonObject.getString("email");
                // launch returns the started Job, so once the coroutine is started the early
                // return is taken and postIdle is skipped here. CoroutineStart.DEFAULT schedules
                // it at once, in the scope's own context.
                if (email != null && BuildersKt.launch(ViewModelKt.getViewModelScope(this.owner.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> FacebookLoginSuspendLambdaKt.FacebookLoginSuspendLambda(email, this, continuation)) != null) {
                    return;
                }
            }
            // Reached when jsonObject is null, so the view model still gets postIdle when no data
            // came back.
            this.owner.viewModel.postIdle();
        } catch (JSONException e) {
            Timber.w(e);
            this.owner.viewModel.postIdle();
        }
    }
}
