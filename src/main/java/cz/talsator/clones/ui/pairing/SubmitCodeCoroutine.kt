/*
 * Submits the typed code: shows loading, passes the text to redeemCode, then hides the keyboard;
 * the fragment's observers later clear loading.
 */
package cz.talsator.clones.ui.pairing

import android.text.Editable
import cz.talsator.clones.support.hideKeyboard
import cz.talsator.clones.support.setLoading

internal suspend fun CodeInputWatcher.submitCode(text: Editable) {
    fragment.setLoading(true)
    val viewModel = fragment.viewModel
    viewModel.redeemCode(text.toString())
    fragment.hideKeyboard()
}
