/*
 * Carries the username whose password reset is requested, plus a language code.
 */
package cz.talsator.annie2.rest.annie2.model

data class ResetPasswordRequest(
        val lang: String,
        val username: String
)
