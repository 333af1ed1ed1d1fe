/*
 * Shows the change-password form and hands its three fields to PasswordViewModel on submit. It
 * turns each PasswordError the view model publishes into field errors plus a toast. The loading
 * flag on LoadingViewModel is raised on submit and cleared on every state emission. The binding
 * exists only between onCreateView and onDestroyView, so every access goes through a null check.
 * onCreateView runs before onViewCreated, which is why the listeners can be attached here.
 */
package cz.talsator.annie2.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.navigation.fragment.findNavController
import cz.talsator.annie2.LoadingViewModel
import cz.talsator.annie2.account.binding.AccountFormScrollBinding
import cz.talsator.annie2.dialog.BaseFragment
import cz.talsator.annie2.ui.getInputText
import cz.talsator.annie2.ui.showToast
import cz.talsator.annie2.logging.Logger
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangePasswordFragment : BaseFragment() {

    private val fragmentOwnerProvider = FragmentOwnerProvider(this)
    private val userViewModel by viewModel<PasswordViewModel>(owner = fragmentOwnerProvider)

    private var binding: AccountFormScrollBinding? = null

    private val activityOwnerProvider = ActivityOwnerProvider(this)
    private val appViewModel by viewModel<LoadingViewModel>(owner = activityOwnerProvider)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding?.submitButton?.setOnClickListener {
            try {
                // Raised before the request; the state observer below lowers it again on each
                // emission.
                appViewModel.setLoading(true)
                binding?.run {
                    // Arguments go in the field order confirmLayout, passwordLayout, emailLayout.
                    // The error handling below places current-password, new-password and
                    // confirmation errors on those fields in the same order.
                    userViewModel.changePassword(
                        confirmLayout.getInputText(),
                        passwordLayout.getInputText(),
                        emailLayout.getInputText()
                    )
                }
            } catch (e: NullPointerException) {
                Logger.logException(e)
            }
        }

        binding?.apply {
            // Each field gets its own watcher, which is given this fragment and can reach the form
            // through fetchBinding.
            confirmLayout.editText?.addTextChangedListener(SingleFieldErrorWatcher(this@ChangePasswordFragment))
            passwordLayout.editText?.addTextChangedListener(NewPasswordErrorWatcher(this@ChangePasswordFragment))
            emailLayout.editText?.addTextChangedListener(ConfirmPasswordErrorWatcher(this@ChangePasswordFragment))
        }

        // Observed with viewLifecycleOwner, so emissions stop once the view is destroyed and
        // binding is null.
        userViewModel.state.observe(viewLifecycleOwner) {
            appViewModel.setLoading(false)

            // Every branch yields the toast text, and most also mark the offending field. A
            // mismatch marks both the new-password and confirmation fields.
            @StringRes val messageRes = when (it) {
                PasswordError.EMPTY_PASSWORD -> {
                    binding?.run {
                        confirmLayout.setError(getString(R.string.field_cannot_be_empty))
                    }
                    R.string.field_cannot_be_empty
                }

                PasswordError.EMPTY_NEW_PASSWORD -> {
                    binding?.run {
                        passwordLayout.setError(getString(R.string.field_cannot_be_empty))
                    }
                    R.string.field_cannot_be_empty
                }

                PasswordError.EMPTY_CONFIRM_PASSWORD -> {
                    binding?.run {
                        emailLayout.setError(getString(R.string.field_cannot_be_empty))
                    }
                    R.string.field_cannot_be_empty
                }

                PasswordError.WRONG_CONFIRMATION -> {
                    binding?.run {
                        emailLayout.setError(getString(R.string.password_mismatch))
                        passwordLayout.setError(getString(R.string.password_mismatch))
                    }
                    R.string.password_mismatch
                }

                PasswordError.WRONG_PASSWORD -> {
                    binding?.run {
                        confirmLayout.setError(getString(R.string.invalid_password))
                    }
                    R.string.invalid_password
                }

                PasswordError.SHORT_PASSWORD -> {
                    binding?.run {
                        confirmLayout.setError(getString(R.string.password_error))
                    }
                    R.string.password_error
                }

                PasswordError.SHORT_NEW_PASSWORD -> {
                    binding?.run {
                        passwordLayout.setError(getString(R.string.password_error))
                    }
                    R.string.password_error
                }

                PasswordError.SHORT_CONFIRM_PASSWORD -> {
                    binding?.run {
                        emailLayout.setError(getString(R.string.password_error))
                    }
                    R.string.password_error
                }

                PasswordError.SUCCESS -> {
                    // Success leaves the form by navigating up, and the confirmation toast is
                    // still shown afterwards.
                    findNavController().navigateUp()
                    R.string.password_changed_toast
                }

                else -> R.string.internal_app_error
            }

            // The toast is shown only while the fragment is attached; context is null once the
            // fragment has left its host.
            context?.let { ctx ->
                ctx.showToast(messageRes)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept for the view's lifetime and released in onDestroyView.
        return AccountFormScrollBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        // Dropping the reference here keeps the destroyed view hierarchy from being held by the
        // fragment.
        binding = null
        super.onDestroyView()
    }

    companion object {
        /** The form's views for the error watchers; null outside the view's life. */
        @JvmStatic
        fun fetchBinding(fragment: ChangePasswordFragment): AccountFormScrollBinding? = fragment.binding
    }
}
