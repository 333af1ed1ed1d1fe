/*
 * Carries the new and old passwords together for a password change.
 */
package cz.talsator.annie2.rest.annie2.model

data class ChangePasswordRequest(
    val newPassword: String,
    val oldPassword: String
)
