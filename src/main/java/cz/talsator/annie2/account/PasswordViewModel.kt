package cz.talsator.annie2.account

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cz.talsator.annie2.data.AccountManager
import cz.talsator.annie2.data.UserStateProvider
import cz.talsator.annie2.cache.Annie2RestApi
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PasswordViewModel(
        app: Application,
        val userRepository: AccountManager,
        private val rest: Deferred<Annie2RestApi>,
        val trial: UserStateProvider
) : AndroidViewModel(app), n.e.c.f.b {

    private val _record = MutableLiveData<Boolean?>()
    val record: LiveData<Boolean?> = _record

    private val _errorCode = MutableLiveData<Int?>()
    val errorCode: LiveData<Int?> = _errorCode

    private val _done = MutableLiveData<Boolean>()
    val done: LiveData<Boolean> = _done

    private val _state = MutableLiveData<PasswordError>()
    val state: LiveData<PasswordError> = _state

    val blogUrl = L().h<String>("blog")

    private val minLength by lazy { app.resources.getInteger(R.integer.min_password_length) }

    /**
     * Checks run in a fixed order and only the first failure is returned, so a blank current
     * password hides any problem with the new one. For example, with minLength 6, "abc" gives
     * SHORT_PASSWORD.
     */
    private fun validatePasswords(currentPassword: String, newPassword: String, passwordConfirm: String): PasswordError {
        when {
            // isBlank also catches whitespace-only input, so it is tested before the length check.
            currentPassword.isBlank() -> {
                return PasswordError.EMPTY_PASSWORD
            }
            currentPassword.length < minLength -> {
                return PasswordError.SHORT_PASSWORD
            }
            newPassword.isBlank() -> {
                return PasswordError.EMPTY_NEW_PASSWORD
            }
            newPassword.length < minLength -> {
                return PasswordError.SHORT_NEW_PASSWORD
            }
            passwordConfirm.isBlank() -> {
                return PasswordError.EMPTY_CONFIRM_PASSWORD
            }
            passwordConfirm.length < minLength -> {
                return PasswordError.SHORT_CONFIRM_PASSWORD
            }
            // The passwords are compared only after all three have passed the blank and length
            // checks.
            newPassword != passwordConfirm -> {
                return PasswordError.WRONG_CONFIRMATION
            }
            else -> return PasswordError.SUCCESS
        }
    }

    fun clearRecord() {
        _record.value = null
    }

    fun setDone() {
        _done.postValue(true)
    }

    fun changePassword(password: String, newPassword: String, newPasswordConfirmation: String): Job =
            viewModelScope.launch {
                val validation = validatePasswords(password, newPassword, newPasswordConfirmation)
                // The state is published before any network call, so the UI sees a validation
                // failure even though no request is made.
                _state.value = validation
                if (validation == PasswordError.SUCCESS) {
                    // Only a SUCCESS result reaches the server, and await suspends until the REST
                    // API is ready.
                    rest.await().changePassword(password, newPassword)
                }
            }

    fun deleteAccount(): Job = viewModelScope.launch {
        rest.await().deleteAccount()
    }

    /**
     * The record holds whatever logout returns, and clearRecord resets it to null.
     */
    suspend fun loadRecord() {
        _record.value = userRepository.logout()
    }

    fun resetDone() {
        _done.postValue(false)
    }

    fun clearErrorCode() {
        _errorCode.postValue(null)
    }

}
