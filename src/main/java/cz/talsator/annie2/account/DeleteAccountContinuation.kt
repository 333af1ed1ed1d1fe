package cz.talsator.annie2.account

import api.result.ApiFailure
import api.result.ApiSuccess
import cz.talsator.annie2.rest.result.HttpError
import cz.talsator.annie2.rest.result.Idle

/**
 * Clears the server session first. Success, or an Idle failure, deletes the local account and
 * posts true.
 */
internal suspend fun PasswordViewModel.DeleteAccountContinuation() =
    restApi.await().clearSession().let {
        when (it) {
            is ApiSuccess -> {
                userRepository.deleteLocalAccount()
                mutableRecord.postValue(true)
            }

            is ApiFailure -> it.value.let { error ->
                when (error) {
                    is Idle -> {
                        userRepository.deleteLocalAccount()
                        mutableRecord.postValue(true)
                    }

                    is HttpError -> mutableErrorCode.postValue(R.string.cannot_access_server)

                    else -> mutableErrorCode.postValue(R.string.delete_account_failed)
                }
            }
        }
    }
