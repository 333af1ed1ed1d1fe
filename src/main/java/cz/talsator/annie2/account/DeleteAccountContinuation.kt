/*
 * Ends the server session and, on success, deletes the local account and posts true to _record.
 * Failures post a message resource to _errorCode instead.
 */
package cz.talsator.annie2.account

import arrow.core.Either
import cz.talsator.annie2.rest.result.HttpError
import cz.talsator.annie2.rest.result.Idle

internal suspend fun PasswordViewModel.DeleteAccountContinuation() =
    rest.await().clearSession().let {
        // HTTP errors post cannot_access_server, and any other failure posts
        // delete_account_failed.
        when (it) {
            is Either.Right -> {
                userRepository.deleteLocalAccount()
                _record.postValue(true)
            }

            is Either.Left -> it.value.let { error ->
                when (error) {
                    is Idle -> {
                        // An Idle failure is handled exactly like success.
                        userRepository.deleteLocalAccount()
                        _record.postValue(true)
                    }

                    is HttpError -> _errorCode.postValue(R.string.cannot_access_server)

                    else -> _errorCode.postValue(R.string.delete_account_failed)
                }
            }
        }
    }
