/*
 * Backs the password and account screen. It checks a password-change form locally and starts the
 * user fetch, password change, account deletion and logout in viewModelScope, so they are
 * cancelled when the view model is cleared. Results are published through LiveData pairs whose
 * mutable halves are internal, so other code in the module can write them too.
 */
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
import org.koin.core.component.KoinComponent

class PasswordViewModel(
        app: Application,
        val userRepository: AccountManager,
        internal val rest: Deferred<Annie2RestApi>,
        val trial: UserStateProvider
) : AndroidViewModel(app), KoinComponent {

    /**
     * Holds the logout result written by loadRecord; null means there is no pending result, which
     * clearRecord restores once the screen has used it.
     */
    internal val _record = MutableLiveData<Boolean?>()
    val record: LiveData<Boolean?> = _record

    internal val _errorCode = MutableLiveData<Int?>()
    val errorCode: LiveData<Int?> = _errorCode

    private val _done = MutableLiveData<Boolean>()
    val done: LiveData<Boolean> = _done

    internal val _state = MutableLiveData<PasswordError>()
    val state: LiveData<PasswordError> = _state

    val blogUrl = getKoin().getProperty<String>("blog")

    /**
     * Read from resources on the first validation and then reused for all three fields.
     */
    private val minLength by lazy { app.resources.getInteger(R.integer.min_password_length) }

    /**
     * Checks run in a fixed order and the first failure wins: current, then new, then
     * confirmation, each checked for blank before length, with the match check last. With a
     * minimum of 8, a current password of "abc" gives SHORT_PASSWORD even if the other two differ.
     * A whitespace-only entry counts as blank whatever its length.
     */
    internal fun validatePasswords(currentPassword: String, newPassword: String, passwordConfirm: String): PasswordError {
        when {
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
            newPassword != passwordConfirm -> {
                return PasswordError.WRONG_CONFIRMATION
            }
            else -> return PasswordError.SUCCESS
        }
    }

    /**
     * Uses value, not postValue, so it must be called on the main thread, and observers see null
     * at once.
     */
    fun clearRecord() {
        _record.value = null
    }

    fun setDone() {
        _done.postValue(true)
    }

    /**
     * Fetches the account (its state, purchases and in-app time) once the screen has loaded; the
     * stored user is used while it is fresh.
     */
    fun fetchUsage(): Job = viewModelScope.launch {
        userRepository.fetchUser()
    }

    /**
     * Validation failures are published before any request; a valid form reaches the server and
     * its answer is published too (see ChangePasswordContinuation).
     */
    fun changePassword(password: String, newPassword: String, newPasswordConfirmation: String): Job =
            viewModelScope.launch {
                ChangePasswordContinuation(password, newPassword, newPasswordConfirmation)
            }

    fun deleteAccount(): Job = viewModelScope.launch {
        DeleteAccountContinuation()
    }

    suspend fun loadRecord() {
        _record.postValue(userRepository.logout())
    }

    fun resetDone() {
        _done.postValue(false)
    }

    fun clearErrorCode() {
        _errorCode.postValue(null)
    }

}
