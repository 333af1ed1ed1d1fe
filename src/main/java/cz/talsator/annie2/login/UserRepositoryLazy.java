/*
 * A no-argument function that builds a new GoogleSignInHelper from the SocialLoginViewModel's
 * application on each invoke.
 */
package cz.talsator.annie2.login;

import cz.talsator.annie2.auth.GoogleSignInHelper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UserRepositoryLazy extends Lambda<GoogleSignInHelper> implements Function0<GoogleSignInHelper> {
    final SocialLoginViewModel viewModel;

    UserRepositoryLazy(SocialLoginViewModel socialLoginViewModel) {
        super(0);
        this.viewModel = socialLoginViewModel;
    }

    @Override
    public final GoogleSignInHelper invoke() {
        // The application is read at invoke time, not at construction, and no helper is cached, so
        // repeated calls yield distinct instances.
        return new GoogleSignInHelper(SocialLoginViewModel.getApplication(this.viewModel));
    }
}
