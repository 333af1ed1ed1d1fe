package cz.talsator.clones.ui.pairing

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import cz.talsator.clones.support.setLoading
import kotlinx.coroutines.launch

class CodeInputWatcher(internal val fragment: EnterCodeFragment) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        // A null Editable is ignored and leaves the state untouched.
        if (editable != null) {
            // A complete code is submitted; anything shorter resets the screen state.
            if (editable.length == fragment.codeLength) {
                // Launched in the view lifecycle scope, so the submission is cancelled if the view
                // is destroyed first.
                fragment.viewLifecycleOwner.lifecycleScope.launch { submitCode(editable) }
                return
            }
            // Clearing the loading indicator first means the reset screen is never shown as still
            // loading.
            fragment.setLoading(false)
            fragment.viewModel.resetCode()
        }
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
    }
}
