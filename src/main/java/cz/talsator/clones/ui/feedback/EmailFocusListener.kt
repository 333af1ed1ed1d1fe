/*
 * Checks the feedback email when its field loses focus and marks the layout valid or invalid
 * through setValidity; while the field has focus it is always marked valid.
 */
package cz.talsator.clones.ui.feedback

import android.view.View
import android.widget.EditText
import cz.talsator.annie2.EmailValidator
import cz.talsator.annie2.ui.setValidity
import cz.talsator.nancybabymonitor.R

internal class EmailFocusListener(
    private val fragment: FeedbackFragment
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Does nothing once the fragment's binding is null, as it is after onDestroyView.
        FeedbackFragment.getBindingOf(fragment)?.emailLayout?.let { emailLayout ->
            val correctEmail = if (!hasFocus) {
                // FeedbackFragment attaches this listener only to the email EditText, so the cast
                // holds there.
                val email = (view as EditText).text.toString()
                EmailValidator.isValid(email)
            } else {
                true
            }
            emailLayout.setValidity(correctEmail, fragment.getString(R.string.incorrect_entry_bad_form))

        }
    }
}
