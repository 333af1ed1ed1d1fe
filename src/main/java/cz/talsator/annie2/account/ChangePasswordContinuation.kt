/*
 * Validates the three password fields and, only when that passes, asks the server to change the
 * password; either way it publishes a single PasswordError to _state.
 */
package cz.talsator.annie2.account

import arrow.core.Either
import cz.talsator.annie2.rest.result.HttpError

internal suspend fun PasswordViewModel.ChangePasswordContinuation(
    password: String,
    newPassword: String,
    newPasswordConfirmation: String
) {
    val error = validatePasswords(password, newPassword, newPasswordConfirmation)

    _state.setValue(error.takeIf { it != PasswordError.SUCCESS } ?: run {
        rest.await().changePassword(
            newPassword = newPassword,
            oldPassword = password
        ).let {
            // A 401 or 404 reply becomes WRONG_PASSWORD. Any other HTTP code, say 500, becomes
            // INTERNAL_ERROR, and so does a failure that is not an HttpError.
            when (it) {
                is Either.Right -> PasswordError.SUCCESS

                is Either.Left -> it.value.let { http ->
                    when (http) {
                        is HttpError -> http.code.takeIf { c ->
                            c != 404 && c != 401
                        }?.let { PasswordError.INTERNAL_ERROR } ?: PasswordError.WRONG_PASSWORD

                        else -> PasswordError.INTERNAL_ERROR
                    }
                }
            }
        }
    })
}
