package cz.talsator.annie2

import android.util.Patterns

/**
 * Checks the form of an e-mail address before any request is made.
 */
object EmailValidator {
    fun isValid(email: CharSequence?): Boolean =
        !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
