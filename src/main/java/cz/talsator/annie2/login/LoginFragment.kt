/*
 * Shows an email and password login form, checks both fields locally and hands valid input to
 * accessRepository.onFormSubmitted. The fragment observes that view model's loading and stage
 * values to drive the progress state and react to outcomes. VALID opens the account section,
 * NOTHING clears field errors, and any other stage marks both fields invalid and opens an error
 * dialog. The view binding only exists between onCreateView and onDestroyView, so every view
 * access goes through a nullable reference. When the navigation arguments set register, onAttach
 * navigates straight to login success instead.
 */
package cz.talsator.annie2.login

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import cz.talsator.annie2.AccessFragment
import cz.talsator.annie2.EmailValidator
import cz.talsator.annie2.LoadingViewModel
import cz.talsator.annie2.ValidationState
import cz.talsator.annie2.account.AccountDestinations
import cz.talsator.annie2.account.AccountIds
import cz.talsator.annie2.account.StringIds
import cz.talsator.annie2.account.binding.FragmentLoginBinding
import cz.talsator.annie2.ui.getInputText
import cz.talsator.annie2.ui.setValidity
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import cz.talsator.annie2.logging.Logger

class LoginFragment : AccessFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, and always read with safe calls, so
     * listeners or observers that fire without a view do nothing.
     */
    private var viewBinding: FragmentLoginBinding? = null

    private val loginArgs: LoginFragmentArgs by navArgs()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Leave the login form right away when the arguments ask for it
        if (loginArgs.register) {
            // popUpTo with inclusive removes the login destination itself from the back stack, so
            // Back does not return to this form.
            findNavController().navigate(LoginNavigation.actions.toLoginSuccess(), navOptions {
                popUpTo(AccountDestinations.loginFragment) {
                    inclusive = true
                }
            })
        }
    }

    /**
     * Scoped to this fragment by Koin; its loading and stage values are observed in onViewCreated.
     */
    override val accessRepository: LoginViewModel2 by viewModel()

    /**
     * sharedViewModel scopes this to the activity, so the loading state is shared with other
     * fragments of that activity.
     */
    private val progressController: LoadingViewModel by sharedViewModel()
    protected fun setLoading(isLoading: Boolean) {
        progressController.setLoading(isLoading)
        // Disabling Next while loading keeps a second submit from starting during a request.
        viewBinding?.nextButton?.isEnabled = !isLoading
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentLoginBinding.inflate(inflater, container, false).also { viewBinding = it }
            .root
    }

    override fun onDestroyView() {
        viewBinding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding?.apply {
            // Assigning paintFlags replaces any existing flags with underline only.
            titleView.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            footerView.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        }

        setupViewListeners()

        // Both observers use viewLifecycleOwner, so they stop when the view and its binding are
        // destroyed.
        accessRepository.loading.observe(viewLifecycleOwner) { setLoading(it) }
        accessRepository.stage.observe(viewLifecycleOwner) { loginResult ->
            handleLoginResult(loginResult)
        }
    }

    /**
     * Does nothing when the view has no binding.
     */
    override suspend fun onFormCompleted() {
        viewBinding?.apply {
            val enteredEmail = email.getInputText()
            val enteredPassword = password.getInputText()

            val emailIsValid = EmailValidator.isValid(enteredEmail)
            val passwordIsValid = isPasswordLongEnough(enteredPassword)

            // The request is sent only when both fields pass. Validity is then set on each field
            // separately, so a valid email with a too-short password marks only the password.
            if (emailIsValid && passwordIsValid) {
                accessRepository.onFormSubmitted(enteredEmail, enteredPassword)
                hideKeyboard(etEmail)
            }
            email.setValidity(emailIsValid, getString(StringIds.invalid_email))
            password.setValidity(passwordIsValid, getString(StringIds.incorrect_entry_too_short).format(resources.getInteger(AccountIds.idAccountRoot)))
        }
    }

    /**
     * Every branch ends with resetStage, and the VALID branch calls it an extra time before
     * leaving.
     */
    private fun handleLoginResult(loginResult: ValidationState) {
        when (loginResult) {
            ValidationState.VALID -> {
                findNavController().navigate(LoginNavigation.actions.toAccountSection())
                findNavController().popBackStack() // Remove this Fragment from backstack immediately
                accessRepository.resetStage()
            }
            ValidationState.NOTHING -> clearFieldErrors()
            else -> showLoginFailure(loginResult)
        }
        accessRepository.resetStage()
    }

    private fun showLoginFailure(result: ValidationState) {
        Logger.d("onLoginFailure(): ${result.name}")
        // Both fields are marked invalid whatever the failing stage value was, and the dialog
        // always shows the same error string.
        viewBinding?.email?.setValidity(false, getString(StringIds.invalid_email))
        viewBinding?.password?.setValidity(
            false,
            getString(StringIds.incorrect_entry_too_short).format(resources.getInteger(AccountIds.idAccountRoot)))
        findNavController().navigate(LoginNavigation.actions.toErrorDialog(getString(StringIds.apiErrorCode_401)))
    }

    private fun clearFieldErrors() {
        viewBinding?.email?.setValidity(true)
        viewBinding?.password?.setValidity(true)
    }

    private fun setupViewListeners() {
        viewBinding?.email?.apply {
            editText?.apply {
                // Typing clears the email error at once. The focus listener below re-checks the
                // email only when focus leaves the field, since hasFocus alone counts as valid.
                doAfterTextChanged { viewBinding?.email?.setValidity(true) }
                onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                    viewBinding?.email?.setValidity(
                        hasFocus || EmailValidator.isValid((v as EditText).text.toString()),
                        getString(StringIds.invalid_email))
                }
            }
        }

        viewBinding?.password?.apply {
            editText?.apply {
                doAfterTextChanged { viewBinding?.password?.setValidity(true) }
                // Returning true consumes every editor action, so the keyboard action key on the
                // password field submits the form.
                setOnEditorActionListener { _, _, _ ->
                    viewLifecycleOwner.lifecycleScope.launch { onFormSubmitted() }
                    return@setOnEditorActionListener true
                }
            }
        }
        viewBinding?.nextButton?.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch { onFormSubmitted() } }
        // Cancel starts the Facebook login and Back starts the Google login. Each coroutine runs
        // in the view lifecycle scope, so it is cancelled when the view is destroyed.
        viewBinding?.cancelButton?.setOnClickListener {  viewLifecycleOwner.lifecycleScope.launch {
            onFacebookClicked()} }
        viewBinding?.backButton?.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch { onGoogleClicked() } }

        // These listeners navigate directly without going through the view model: the title opens
        // registration and the footer opens login success.
        viewBinding?.titleView?.setOnClickListener(Navigation.createNavigateOnClickListener(LoginNavigation.actions.toRegistration()))
        viewBinding?.footerView?.setOnClickListener(Navigation.createNavigateOnClickListener(LoginNavigation.actions.toLoginSuccess()))
    }
}
