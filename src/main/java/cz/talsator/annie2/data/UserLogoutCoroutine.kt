/*
 * Signs the user out of Google sign-in, then out of the Facebook login manager.
 */
package cz.talsator.annie2.data

import com.facebook.login.LoginManager
import cz.talsator.annie2.auth.GoogleSignInHelper

suspend fun UserRepository.logout() {
    GoogleSignInHelper(context).signOut()
    LoginManager.getInstance().logOut()
}
