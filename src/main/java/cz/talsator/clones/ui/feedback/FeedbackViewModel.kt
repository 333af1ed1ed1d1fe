/*
 * Validates feedback input and sends it through a REST API that is obtained asynchronously, then
 * reports each outcome as a FeedbackSubmitResult on message. On creation it reads the stored
 * user's account state once and publishes on trialState whether that user counts as a trial user,
 * so the screen can tell whether an e-mail is required. submitFeedback runs its checks in a fixed
 * order and stops at the first failure, so each call posts at most one result.
 */
package cz.talsator.clones.ui.feedback

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.talsator.annie2.EmailValidator
import cz.talsator.annie2.data.AccountManager
import cz.talsator.annie2.cache.Annie2RestApi
import cz.talsator.annie2.rest.annie2.model.AccountState
import arrow.core.Either
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch

class FeedbackViewModel(
    private val rests: Deferred<Annie2RestApi>,
    private val userRepository: AccountManager
) : ViewModel() {
    private val _message = MutableLiveData<FeedbackSubmitResult>()
    val message: LiveData<FeedbackSubmitResult> = _message

    private val _trialState = MutableLiveData<Boolean>()
    val trialState: LiveData<Boolean> = _trialState


    init {
        viewModelScope.launch {
            // The value is assigned directly because viewModelScope runs on the main thread; it is
            // computed only once, so a later change of account state does not update trialState.
            _trialState.value = isTrialUser()
        }
    }

    // A user without a known account state is treated as a trial user.
    private suspend fun isTrialUser(): Boolean {
        return when (userRepository.getUser()?.accountState) {
            null, AccountState.TRIAL, AccountState.TRIAL_EXPIRED -> true
            else -> false
        }
    }

    /**
     * Call this from the main thread, because results are assigned with value; the account state
     * is read again here rather than taken from trialState, which may not be set yet.
     */
    suspend fun submitFeedback(
        userMail: String,
        userCategory: String,
        userFeedback: String,
        userName: String = "user feedback"
    ) {
        // Only trial users have to provide a valid e-mail address.
        if (isTrialUser() && !EmailValidator.isValid(userMail)) {
            _message.value = FeedbackSubmitResult.WRONG_FORMAT_EMAIL
            return
        }
        if (userMail.isBlank() && isTrialUser()) {
            _message.value = FeedbackSubmitResult.EMPTY_EMAIL
            return
        }
        // For a non-trial user the e-mail checks are skipped, so this is the first check that can
        // fail; a blank category together with blank text posts only EMPTY_CATEGORY.
        if (userCategory.isBlank()) {
            _message.value = FeedbackSubmitResult.EMPTY_CATEGORY
            return
        }
        if (userFeedback.isBlank()) {
            _message.value = FeedbackSubmitResult.EMPTY_MESSAGE
            return
        }

        // Waits until the API is ready. Only Right and Left are handled; any other result posts no
        // message.
        when (val result = rests.await().register(userMail, userName, userFeedback, userCategory)) {
            is Either.Right -> {
                val response = result.value
                _message.value = FeedbackSubmitResult.SUCCESS
            }
            is Either.Left -> {
                val error = result.value

                _message.value = FeedbackSubmitResult.FAILURE
            }
        }
    }
}
