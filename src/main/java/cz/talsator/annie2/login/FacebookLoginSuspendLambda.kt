/*
 * Passes the Facebook access token and email to the view model's performLogin as a Facebook login.
 */
package cz.talsator.annie2.login

suspend fun FacebookLoginSuspendLambda(
    email: String,
    callback: FacebookGraphCallback,
) {
    callback.owner.viewModel.performLogin(email, callback.loginResult.accessToken.token, LoginMethod.FACEBOOK)
}
