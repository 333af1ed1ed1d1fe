/*
 * Shared base for login and registration screens: a subclass supplies an AuthViewModel and a
 * form-completion step, and this class turns their results into navigation and error dialogs.
 * onViewCreated subscribes to the login state and to both view models' error streams. Social
 * sign-in results lead either to the account screen or to a registration call. The form, Facebook
 * and Google entry points first call getVersionCode: a positive value shows a confirm dialog
 * before going on, zero or less goes on directly, and a failed call shows a dialog and returns
 * null. HTTP failures tag Crashlytics with the server's request id and parse the error body for
 * RequestErrorDialog.
 */
package cz.talsator.annie2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import cz.talsator.annie2.account.AccountDestinations
import cz.talsator.annie2.account.AccountIds
import cz.talsator.annie2.account.AccountResIds
import cz.talsator.annie2.account.AccountStringIds
import cz.talsator.annie2.account.ConfirmDialog
import cz.talsator.annie2.dialog.BaseFragment
import cz.talsator.annie2.error.ErrorDialog
import cz.talsator.annie2.error.RequestErrorDialog
import cz.talsator.annie2.login.Cancelled
import cz.talsator.annie2.login.LoginMethod
import cz.talsator.annie2.login.LoginNavigation
import cz.talsator.annie2.login.LoginViewModel
import cz.talsator.annie2.login.SocialLoginSuccess
import cz.talsator.annie2.login.SocialRegistrationData
import cz.talsator.annie2.login.SocialRegistrationState
import cz.talsator.annie2.register.RegisterNavigationHolder
import cz.talsator.annie2.rest.annie2.model.Error
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import timber.log.Timber
import retrofit2.HttpException
import java.io.IOException

/**
 * Subclasses must have accessRepository ready by onViewCreated, because its streams are observed
 * there.
 */
abstract class AccessFragment : BaseFragment() {
    abstract val accessRepository: AuthViewModel

    /**
     * Resolved through Koin for this fragment; it holds the social-login state and the Facebook
     * login manager.
     */
    private val loginViewModel: LoginViewModel by viewModel()

    /**
     * Runs once getVersionCode allows going on, either at once or from the confirm dialog's action
     * inside lifecycleScope.
     */
    protected abstract suspend fun onFormCompleted()

    private fun showErrorMessage(errorMessage: String?) {
        // Null messages are dropped, so the observers can forward every emission unchanged.
        errorMessage ?: return

        findNavController().navigate(LoginNavigation.actions.toErrorDialog(errorMessage))
    }

    private fun navigateToAccount() {
        // Passing false for inclusive keeps the account destination on the stack and removes only
        // what lies above it.
        findNavController().popBackStack(AccountDestinations.account, false)
    }

    private fun handleSocialLoginResult(result: SocialRegistrationState?) {
        Timber.v("onSocialLoginResult($result)")
        // A null result matches no branch, and the state is then left as it is.
        when (result) {
            is SocialLoginSuccess -> navigateToAccount()
            is SocialRegistrationData -> handleSocialLoginSuccess(result)
            is Cancelled -> findNavController().navigate(LoginNavigation.actions.toErrorDialog(getString(AccountStringIds.apiErrorCode_6)))
        }

        // Clearing the handled state stops LiveData from delivering it again when the observer is
        // re-attached, which would otherwise repeat the navigation.
        if (result != null)
            loginViewModel.clearState()
    }

    private fun handleSocialLoginSuccess(result: SocialRegistrationData) {
        // Social sign-ups send the provider token in place of a password and opt out of the
        // newsletter and app-specific consent.
        performRegistration(result.email, null, result.token, result.method, newsletter = false, hasAppSpecificConsent = false)
    }

    private fun showRetryDialog(messageResId: Int, action: () -> Unit) {
        ConfirmDialog(messageResId, action).show(childFragmentManager, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // is attached again when the view is recreated.
        loginViewModel.state.observe(viewLifecycleOwner, Observer(::handleSocialLoginResult))
        accessRepository.errorMessages.observeIn(viewLifecycleOwner, viewLifecycleOwner.lifecycleScope) { showErrorMessage(it) }
        loginViewModel.errorMessages.observeIn(viewLifecycleOwner, viewLifecycleOwner.lifecycleScope) { showErrorMessage(it) }
        // A false value is ignored; a true one navigates to the registration follow-up action and
        // then pops the back stack once.
        accessRepository.registered.observe(viewLifecycleOwner, Observer { registered ->
            if (registered) {
                Timber.d("onRegisterSuccessful()")
                findNavController().navigate(RegisterNavigationHolder.companion.navigationAction)
                findNavController().popBackStack()
            }
        })
    }

    protected fun isPasswordLongEnough(password: CharSequence): Boolean {
        // The minimum comes from an integer resource and the check is inclusive: with a minimum of
        // 8, a password of 8 characters passes and one of 7 fails.
        val minPasswordLength = resources.getInteger(AccountIds.idAccountRoot)
        return password.length >= minPasswordLength
    }

    protected fun performRegistration(email: String?, password: String?, token: String?, method: LoginMethod, newsletter: Boolean, hasAppSpecificConsent: Boolean) {
        // Runs in the view model's scope, so the request can outlive this view; the UI steps below
        // therefore check view for null.
        accessRepository.viewModelScope.launch {
            // Captured before the request so that dialogs shown afterwards go to the same manager.
            val fragmentManager = childFragmentManager
            try {

                // Every failure shows a retry snackbar, but only HttpException is rethrown to the
                // outer handler; any other exception ends here.
                try {
                    accessRepository.register(email, password, token, method, newsletter, hasAppSpecificConsent)
                } catch (e: Exception) {
                    val relativeLayout = view
                    // view is null once the view has been destroyed, and then no snackbar is
                    // shown.
                    if (relativeLayout != null) {
                        val snackbar = Snackbar.make(relativeLayout, AccountStringIds.registrationError, Snackbar.LENGTH_LONG)
                        snackbar.setAction(AccountStringIds.retry) {
                            // Retrying calls this method again with the same arguments, which
                            // launches a new coroutine.
                            performRegistration(email, password, token, method, newsletter, hasAppSpecificConsent)
                        }
                        snackbar.show()
                    }

                    if (e is HttpException) throw e
                }

            } catch (e: HttpException) {
                // Attach the server's request id to crash reports
                val requestId = e.response()?.raw()?.request?.header("x-request-id")
                if (requestId != null) {
                    FirebaseCrashlytics.getInstance().setCustomKey("x-request-id", requestId)
                }
                // A missing body or one that is not valid Error JSON gives null, and the dialog
                // then shows only the request id.
                val error: Error? = try {
                    // Gson is taken from the global Koin container rather than injected.
                    val gson: Gson = GlobalContext.get().get()
                    gson.fromJson(e.response()?.errorBody()?.string(), Error::class.java)
                } catch (t: Throwable) {
                    Timber.w(t)
                    null
                }
                RequestErrorDialog(requestId, error).show(fragmentManager, null)
                Timber.w(e)
            } catch (e: IOException) {
                Timber.w(e)
                ErrorDialog(AccountResIds.connectionError).show(fragmentManager, null)
            }
        }
    }

    /**
     * Returns null when the version check failed; otherwise it starts Facebook login at once or
     * after the user confirms.
     */
    protected suspend fun onFacebookClicked(): Unit? {
        val fragmentManager = childFragmentManager
        // The result is used as a message resource id: a positive id shows that message in a
        // confirm dialog, while 0 goes straight to login.
        val messageResId: Int? = try {
            accessRepository.getVersionCode()
        } catch (e: HttpException) {
            // Attach the server's request id to crash reports
            val requestId = e.response()?.raw()?.request?.header("x-request-id")
            if (requestId != null) {
                FirebaseCrashlytics.getInstance().setCustomKey("x-request-id", requestId)
            }
            val error: Error? = try {
                val gson: Gson = GlobalContext.get().get()
                gson.fromJson(e.response()?.errorBody()?.string(), Error::class.java)
            } catch (t: Throwable) {
                Timber.w(t)
                null
            }
            RequestErrorDialog(requestId, error).show(fragmentManager, null)
            Timber.w(e)
            // Returning null here makes the let below skip the login.
            null
        } catch (e: IOException) {
            Timber.w(e)
            ErrorDialog(AccountResIds.connectionError).show(fragmentManager, null)
            null
        }
        return messageResId?.let {
            if (it > 0)
                showRetryDialog(it) { loginViewModel.loginWithFacebook(this) }
            else
                loginViewModel.loginWithFacebook(this)
        }
    }

    /**
     * Same version gate as onFacebookClicked, continuing with onFormCompleted; the dialog callback
     * is not suspending, so it launches onFormCompleted in lifecycleScope.
     */
    protected suspend fun onFormSubmitted(): Unit? {
        val fragmentManager = childFragmentManager
        val messageResId: Int? = try {
            accessRepository.getVersionCode()
        } catch (e: HttpException) {
            // Attach the server's request id to crash reports
            val requestId = e.response()?.raw()?.request?.header("x-request-id")
            if (requestId != null) {
                FirebaseCrashlytics.getInstance().setCustomKey("x-request-id", requestId)
            }
            val error: Error? = try {
                val gson: Gson = GlobalContext.get().get()
                gson.fromJson(e.response()?.errorBody()?.string(), Error::class.java)
            } catch (t: Throwable) {
                Timber.w(t)
                null
            }
            RequestErrorDialog(requestId, error).show(fragmentManager, null)
            Timber.w(e)
            null
        } catch (e: IOException) {
            Timber.w(e)
            ErrorDialog(AccountResIds.connectionError).show(fragmentManager, null)
            null
        }
        return messageResId?.let {
            if (it > 0)
                showRetryDialog(it) { lifecycleScope.launch { onFormCompleted() } }
            else
                onFormCompleted()
        }
    }

    /**
     * Same version gate, continuing with Google sign-in.
     */
    protected suspend fun onGoogleClicked(): Unit? {
        val fragmentManager = childFragmentManager
        val messageResId: Int? = try {
            accessRepository.getVersionCode()
        } catch (e: HttpException) {
            // Attach the server's request id to crash reports
            val requestId = e.response()?.raw()?.request?.header("x-request-id")
            if (requestId != null) {
                FirebaseCrashlytics.getInstance().setCustomKey("x-request-id", requestId)
            }
            val error: Error? = try {
                val gson: Gson = GlobalContext.get().get()
                gson.fromJson(e.response()?.errorBody()?.string(), Error::class.java)
            } catch (t: Throwable) {
                Timber.w(t)
                null
            }
            RequestErrorDialog(requestId, error).show(fragmentManager, null)
            Timber.w(e)
            null
        } catch (e: IOException) {
            Timber.w(e)
            ErrorDialog(AccountResIds.connectionError).show(fragmentManager, null)
            null
        }
        return messageResId?.let {
            if (it > 0)
                showRetryDialog(it) { loginViewModel.loginWithGoogle(this) }
            else
                loginViewModel.loginWithGoogle(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 29631 is the request code of the Google sign-in intent
        if (requestCode != 29631) {
            // Every request code other than the Google one is passed to the Facebook login
            // manager.
            loginViewModel.facebookLoginManager.onActivityResult(requestCode, resultCode, data)
        } else {
            // Only a successful Google result is sent to handleGoogleSignInResult, and its network
            // errors are reported the same way as the version check's.
            if (resultCode == Activity.RESULT_OK)
                viewLifecycleOwner.lifecycleScope.launch {
                    val fragmentManager = childFragmentManager
                    try {
                        loginViewModel.handleGoogleSignInResult(data)
                    } catch (e: HttpException) {
                        // Attach the server's request id to crash reports
                        val requestId = e.response()?.raw()?.request?.header("x-request-id")
                        if (requestId != null) {
                            FirebaseCrashlytics.getInstance().setCustomKey("x-request-id", requestId)
                        }
                        val error: Error? = try {
                            val gson: Gson = GlobalContext.get().get()
                            gson.fromJson(e.response()?.errorBody()?.string(), Error::class.java)
                        } catch (t: Throwable) {
                            Timber.w(t)
                            null
                        }
                        RequestErrorDialog(requestId, error).show(fragmentManager, null)
                        Timber.w(e)
                    } catch (e: IOException) {
                        Timber.w(e)
                        ErrorDialog(AccountResIds.connectionError).show(fragmentManager, null)
                    }
                }
            else {
                // A failed or cancelled Google result only reaches signInResultTask, which logs
                // it; no dialog is shown.
                lifecycleScope.launch {
                    signInResultTask(data)
                }
            }
        }
    }
}
