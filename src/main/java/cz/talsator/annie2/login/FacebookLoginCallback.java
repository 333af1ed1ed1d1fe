/*
 * Receives the outcome of the Facebook login flow. On success it sends an asynchronous Graph "me"
 * request that asks only for the email field, and FacebookGraphCallback handles the reply. An
 * error is logged and calls postIdle on the LoginViewModel. A cancel is only logged.
 */
package cz.talsator.annie2.login;

import android.annotation.SuppressLint;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;

import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    final LoginViewModel viewModel;

    FacebookLoginCallback(LoginViewModel socialLoginViewModel, Fragment fragment) {
        // Only the view model is kept; FacebookGraphCallback reaches it later through this field.
        this.viewModel = socialLoginViewModel;
    }

    @Override
    public void onCancel() {
        // Unlike onError, a cancel does not call postIdle.
        Timber.d("Facebook cancel");
    }

    @Override
    public void onError(FacebookException error) {
        Intrinsics.checkNotNullParameter(error, "error");
        Timber.w(error, "Facebook error");
        this.viewModel.postIdle();
    }

    @Override
    @SuppressLint({"BinaryOperationInTimber"})
    public void onSuccess(LoginResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        Timber.d("Facebook success" + "\t" + result.getRecentlyGrantedPermissions() + "\t" + result.getAccessToken());
        GraphRequest request = GraphRequest.newMeRequest(result.getAccessToken(), new FacebookGraphCallback(this, result));
        // The "fields" parameter limits the Graph reply to the email, the one value
        // FacebookGraphCallback reads.
        request.setParameters(BundleKt.bundleOf(TuplesKt.to("fields", "email")));
        // executeAsync returns at once, and the reply arrives later in
        // FacebookGraphCallback.onCompleted.
        request.executeAsync();
    }
}
