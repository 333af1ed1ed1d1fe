package cz.talsator.annie2.ui

import com.google.android.material.textfield.TextInputLayout

/**
 * Passing null, or leaving the message out, clears any error shown on the layout.
 */
@JvmOverloads
fun TextInputLayout.setValidity(isValid: Boolean, errorMessage: String? = null) {
    error = if (isValid) null else errorMessage
}

// A missing EditText or null text both yield an empty string, never null.
fun TextInputLayout.getInputText(): String = editText?.text?.toString() ?: ""
