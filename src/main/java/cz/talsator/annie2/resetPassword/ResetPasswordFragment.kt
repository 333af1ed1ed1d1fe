/*
 * Shows the reset-password form and sends a reset request for the entered email. The save button
 * turns loading on, then launches onResetConfirmed in the view's lifecycle scope. That method
 * validates the address, sends the request only when it is valid, and marks the field. It then
 * navigates to a success or error dialog and turns loading off. The view binding exists only
 * between onCreateView and onDestroyView, and every method that reads it checks for null.
 */
package cz.talsator.annie2.resetPassword

import arrow.core.Either

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import cz.talsator.annie2.EmailValidator
import cz.talsator.annie2.LoadingViewModel
import cz.talsator.annie2.account.StringIds
import cz.talsator.annie2.account.databinding.FragmentResetPasswdBinding
import cz.talsator.annie2.rest.result.ResultMarker
import cz.talsator.annie2.dialog.BaseFragment
import cz.talsator.annie2.ui.getInputText
import cz.talsator.annie2.ui.setValidity
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ResetPasswordFragment : BaseFragment() {

    private val viewModel: ResetPasswordViewModel by viewModel()

    private val loadingViewModel: LoadingViewModel by sharedViewModel()

    private var viewBinding: FragmentResetPasswdBinding? = null

    /**
     * An invalid address sends no request, so requestResult stays null and no dialog opens; only
     * the field's validity changes.
     */
    private suspend fun onResetConfirmed() {
        val boundView = viewBinding ?: return
        val layout = boundView.email

        var requestResult: Either<ResultMarker, Unit>? = null

        val isValid = EmailValidator.isValid(layout.getInputText())

        if (isValid) {
            requestResult = viewModel.requestPasswordReset(layout.getInputText())

            hideKeyboard(boundView.etEmail)
        }

        // Runs for both valid and invalid input, passing the invalid_email text for the field to
        // use.
        layout.setValidity(isValid, getString(StringIds.invalid_email))

        // A Right result opens the success dialog and a Left result opens the error dialog.
        when (requestResult) {
            is Either.Right -> {
                findNavController().navigate(
                    ResetPasswordDirectionsHolder.directions
                        .toSuccessDialog(getString(StringIds.result_change_password_message))
                )
            }
            is Either.Left -> {
                findNavController().navigate(
                    ResetPasswordDirectionsHolder.directions
                        .toErrorDialog(getString(StringIds.apiErrorCode_39))
                )
            }
            null -> Unit
        }
        // Every path past the binding check reaches this line, so the loading state set in the
        // click handler is cleared even when no request was sent.
        loadingViewModel.setLoading(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // onCreateView stores the binding before this runs, so the listeners are attached; the
        // text watcher receives the fragment and reads views through bindingOf.
        viewBinding?.apply {
            saveButton.setOnClickListener {
                // Tied to the view lifecycle, so a pending request's coroutine is cancelled when
                // the view is destroyed.
                viewLifecycleOwner.lifecycleScope.launch {
                    loadingViewModel.setLoading(true)
                    onResetConfirmed()
                }
            }
            email.editText?.addTextChangedListener(ResetPasswordTextWatcher(this@ResetPasswordFragment))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val _binding = FragmentResetPasswdBinding.inflate(inflater, container, false)
        viewBinding = _binding
        return _binding.root
    }

    override fun onDestroyView() {
        // After this, bindingOf and onResetConfirmed see null and do nothing with the views.
        viewBinding = null
        super.onDestroyView()
    }

    companion object {
        /** The form's views for ResetPasswordTextWatcher; null outside the view's life. */
        @JvmStatic
        fun bindingOf(fragment: ResetPasswordFragment): FragmentResetPasswdBinding? = fragment.viewBinding
    }
}
