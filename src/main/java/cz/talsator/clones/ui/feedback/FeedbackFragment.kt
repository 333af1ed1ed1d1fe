/*
 * Runs the feedback form, where the user enters an email, picks a category and writes a message.
 * The send button passes these to FeedbackViewModel.submitFeedback inside the view lifecycle
 * scope. The view model's message LiveData reports the outcome: on success it opens the success
 * dialog and leaves the screen, and on failure it shows a toast for the specific error. The
 * trialState LiveData shows or hides the email fields. The binding exists only between
 * onCreateView and onDestroyView, and the companion accessors give helper classes the binding and
 * view model, with the binding null once the view is gone.
 */
package cz.talsator.clones.ui.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import cz.talsator.annie2.ui.showToast
import cz.talsator.clones.binding.FeedbackBinding
import cz.talsator.clones.support.hideKeyboard
import cz.talsator.clones.support.setLoading
import cz.talsator.nancybabymonitor.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class FeedbackFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; it is cleared so the fragment does not
     * hold on to a destroyed view hierarchy.
     */
    private var viewBinding: FeedbackBinding? = null

    private val viewModel by viewModel<FeedbackViewModel>()

    private fun setupViewListeners() {
        viewBinding?.let { binding ->
            binding.emailLayout?.editText?.let { editText ->
                editText.addTextChangedListener(FeedbackTextWatcher(this))

                // Checks the email format each time the field loses focus.
                editText.onFocusChangeListener = EmailFocusListener(this)
            }

            binding.categorySpinner?.onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // The selected row's view can be null, in which case the colour is left
                    // unchanged.
                    view?.let {
                        (it as TextView).setTextColor(
                            ContextCompat.getColor(
                                context!!,
                                R.color.text_gray
                            )
                        )
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }

            binding.sendButton?.setOnClickListener {
                viewLifecycleOwner.lifecycleScope.launch {
                    // The loading state stays on until the message observer calls
                    // setLoading(false) with the result.
                    setLoading(true)

                    // The binding is read again at click time; if the view is already gone,
                    // nothing is submitted.
                    getBindingOf(this@FeedbackFragment)?.let { binding ->
                        val email = binding.emailEditText.text.toString()
                        val category = binding.categorySpinner.selectedItem.toString()
                        val message = binding.messageLayout.editText!!.text.toString()

                        getViewModelOf(this@FeedbackFragment).submitFeedback(email, category,message)
                    }
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the category spinner position is written here, under selected_index.
        viewBinding?.let { binding ->

            binding.categorySpinner?.selectedItemPosition?.let { spinnerPosition ->
                outState.putInt("selected_index", spinnerPosition)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewListeners()
        viewModel.message.observe(viewLifecycleOwner) { it ->
            setLoading(false)

            // On success the keyboard is hidden, the success dialog is opened and the back press
            // then removes the form.
            if (it == FeedbackSubmitResult.SUCCESS) {
                hideKeyboard()
                findNavController().navigate(FeedbackFragmentDirections.actionDirections.feedbackDialogAction())
                requireActivity().onBackPressed()
            } else {
                // Each validation failure maps to its own message; any other result falls back to
                // the generic sending-failed text.
                val resId = when (it) {
                    FeedbackSubmitResult.EMPTY_CATEGORY -> R.string.feedback_empty_category
                    FeedbackSubmitResult.EMPTY_MESSAGE -> R.string.feedback_empty_message
                    FeedbackSubmitResult.EMPTY_EMAIL -> R.string.email_cannot_be_empty
                    FeedbackSubmitResult.WRONG_FORMAT_EMAIL -> R.string.email_wrong_format
                    else -> R.string.feedback_sending_fail
                }
                requireContext().showToast(resId)
            }
        }

        // The same visibility is applied to both the email title and the email layout so they stay
        // in step.
        viewModel.trialState.observe(viewLifecycleOwner) { isTrial ->
            getBindingOf(this)?.emailTitle?.let { emailTitle ->
                emailTitle.isVisible = isTrial
            }
            getBindingOf(this)?.emailLayout?.let { emailLayout ->
                emailLayout.isVisible = isTrial
            }
        }

        // Restores the category saved in onSaveInstanceState; for example, a saved position of 2
        // selects the third entry again after recreation.
        if (savedInstanceState != null && savedInstanceState.containsKey("selected_index")) {
            viewBinding?.categorySpinner?.setSelection(savedInstanceState.getInt("selected_index"))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FeedbackBinding.inflate(inflater, container, false)
        // viewBinding was assigned on the line above, so requireNotNull does not throw here.
        return requireNotNull(viewBinding).rootView
    }

    override fun onDestroyView() {
        viewBinding = null
        super.onDestroyView()
    }

    companion object {

        /**
         * Returns null before onCreateView and after onDestroyView, so callers must handle a
         * missing binding.
         */
        fun getBindingOf(fragment: FeedbackFragment) = fragment.viewBinding

        internal fun getViewModelOf(fragment: FeedbackFragment) = fragment.viewModel
    }
}
