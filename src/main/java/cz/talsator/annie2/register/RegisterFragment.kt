/*
 * Drives an e-mail registration form: it inflates the view binding, wires listeners to the fields
 * and buttons, and on submit checks the e-mail, the password length and the confirmation before
 * calling performRegistration from the base class. HTTP failures are turned into a request-error
 * dialog built from the response's request id and its parsed JSON error body, and IO failures show
 * a generic error dialog. The binding exists only between onCreateView and onDestroyView, so every
 * handler reads it through a null check and does nothing once the view is gone. Loading state from
 * the view model is copied into the shared LoadingViewModel and also disables the continue button.
 */
package cz.talsator.annie2.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import cz.talsator.annie2.AccessFragment
import cz.talsator.annie2.EmailValidator
import cz.talsator.annie2.LoadingViewModel
import cz.talsator.annie2.account.R
import cz.talsator.annie2.account.binding.FragmentRegisterBinding
import cz.talsator.annie2.error.ErrorDialog
import cz.talsator.annie2.error.RequestErrorDialog
import cz.talsator.annie2.login.LoginMethod
import cz.talsator.annie2.rest.annie2.model.Error
import cz.talsator.annie2.ui.getInputText
import cz.talsator.annie2.ui.setValidity
import com.google.gson.Gson
import kotlinx.coroutines.launch
import retrofit2.HttpException
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import timber.log.Timber
import java.io.IOException

class RegisterFragment : AccessFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists, and
     * every use has to check for null.
     */
    private var binding: FragmentRegisterBinding? = null

    /**
     * Koin's viewModel() scopes this to the fragment, while sharedViewModel() below shares the
     * loading state with the host activity.
     */
    private val registerViewModel: DevicesCountProvider by viewModel()

    private val loadingState: LoadingViewModel by sharedViewModel()

    override val accessRepository: DevicesCountProvider get() = registerViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewListeners()
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // setLoading never runs after the binding has been cleared.
        accessRepository.loading.observe(viewLifecycleOwner) { isLoading ->
            setLoading(isLoading)
        }
    }

    /**
     * Initialize listeners of the registration form's input fields and buttons.
     */
    private fun setupViewListeners() {
        binding?.apply {
            email.editText?.apply {
                // Typing marks a field valid again, which hides its error until the next submit
                // or, for the e-mail field, until it loses focus.
                doAfterTextChanged { binding?.email?.setValidity(true) }
                setOnFocusChangeListener(EmailFocusListener(this@RegisterFragment))
            }
            password.editText?.doAfterTextChanged { binding?.password?.setValidity(true) }
            confirmPassword.editText?.doAfterTextChanged { binding?.confirmPassword?.setValidity(true) }
            continueButton.setOnClickListener {
                // onFormCompleted suspends, so it runs in the view's lifecycle scope and is
                // cancelled when the view is destroyed.
                viewLifecycleOwner.lifecycleScope.launch {
                    onFormCompleted()
                }
            }
            signInButton.setOnClickListener {
                viewLifecycleOwner.lifecycleScope.launch {
                    onFacebookClicked()
                }
            }
            registerButton.setOnClickListener {
                viewLifecycleOwner.lifecycleScope.launch {
                    onGoogleClicked()
                }
            }

        }
    }

    /**
     * Attempts to register a user with an e-mail address if the user input is valid.
     *
     * Afterwards, the error prompts of the input fields are set up.
     */
    override suspend fun onFormCompleted() {
        val binding = this.binding ?: return
        val email = binding.email.editText?.text.toString()
        val password = binding.password.editText?.text.toString()
        val confirm = binding.confirmPassword.editText?.text.toString()
        val emailValid = EmailValidator.isValid(email)

        val passwordValid = isPasswordLongEnough(password)
        // The confirmation is valid only if the password itself is long enough, so a short
        // password that matches still flags both fields.
        val confirmValid = passwordValid && password == confirm
        val minimumPasswordLength = resources.getInteger(R.integer.twelve)

        if (emailValid && passwordValid && confirmValid) {
            try {
                val email = binding.email.getInputText()
                val password = binding.password.getInputText()

                performRegistration(
                    email = email,
                    password = password,
                    token = null,
                    method = LoginMethod.EMAIL,
                    newsletter = false,
                    hasAppSpecificConsent = false
                )
            } catch (e: HttpException) {
                val response = e.response()
                // The request id is read from the header of the raw request behind the failed
                // response and stored as a Crashlytics custom key, so later crash reports carry
                // it.
                val requestId = response?.raw()?.request?.header("x-request-id")

                if (requestId != null) {
                    FirebaseCrashlytics.getInstance().setCustomKey("x-request-id", requestId)
                }

                // Extract error object
                val parsedError = try {
                    // Gson comes from the global Koin container; if reading or parsing the error
                    // body throws, the exception is logged and the dialog is shown with a null
                    // error.
                    val repository: Gson = GlobalContext.get().get()
                    val responseBody = response?.errorBody()?.string()
                    repository.fromJson(responseBody, Error::class.java)
                } catch (e: Throwable) {
                    Timber.w(e)
                    null
                }

                RequestErrorDialog(requestId, parsedError).show(childFragmentManager, null)
                Timber.w(e)
            } catch (e: IOException) {
                Timber.w(e)
                ErrorDialog(R.string.unknown_error_text).show(childFragmentManager, null)
            }

            // The keyboard is hidden after every attempt with valid input, whether registration
            // succeeded or an error dialog was shown.
            hideKeyboard(binding.etEmail)
        }

        // Set up error prompts
        binding.email.setValidity(emailValid, getString(R.string.access_error_email_invalid))
        // The prompts are refreshed on every submit; when the input is valid they are set valid,
        // which clears any error shown earlier.
        binding.password.setValidity(passwordValid,
            getString(R.string.incorrect_entry_too_short).format(minimumPasswordLength))
        // The message depends on the confirmation's length; for example, with a minimum of 8, a
        // 5-character confirmation gets the too-short text and a 10-character one that differs
        // gets the mismatch text.
        val text = if (confirm.length < minimumPasswordLength) {
            getString(R.string.incorrect_entry_too_short).format(minimumPasswordLength)
        } else {
            getString(R.string.error_message_passwords)
        }
        binding.confirmPassword.setValidity(confirmValid, text)
    }

    private fun setLoading(isLoading: Boolean) {
        loadingState.setLoading(isLoading)
        // Disabling the button while loading keeps a second registration from starting during the
        // first.
        binding?.continueButton?.isEnabled = !isLoading
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        val binding = FragmentRegisterBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        // The binding is dropped before the superclass tears down the view, so the fragment does
        // not keep the views alive.
        binding = null
        super.onDestroyView()
    }

    /**
     * Reacts to change in focus of the e-mail input field.
     *
     * When the focus is removed from the field, its validity is checked.
     * If it is incorrect, an error prompt is shown.
     */
    private class EmailFocusListener(
        private val fragment: RegisterFragment
    ) : View.OnFocusChangeListener {

        override fun onFocusChange(view: View, hasFocus: Boolean) {
            val binding = fragment.binding ?: return
            val emailView = binding.email
            // While the field has focus it counts as valid, and the check runs only when focus
            // leaves. The cast holds because this listener is set only on the e-mail EditText.
            emailView.setValidity(hasFocus || EmailValidator.isValid((view as EditText).text.toString()),
                fragment.getString(R.string.access_error_email_invalid)
            )
        }

    }
}
