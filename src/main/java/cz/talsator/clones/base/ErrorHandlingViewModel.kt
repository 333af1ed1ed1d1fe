package cz.talsator.clones.base

import androidx.lifecycle.ViewModel
import cz.talsator.annie2.data.AccountManager
import cz.talsator.annie2.rest.result.HttpError
import cz.talsator.annie2.rest.result.ResultMarker
import cz.talsator.annie2.types.Converter
import cz.talsator.lifecycle.FlowLiveData
import cz.talsator.lifecycle.FlowLiveDataFactory
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withContext

/**
 * Base view model that turns REST failures into user messages and handles
 * unauthorized responses separately.
 */
abstract class ErrorHandlingViewModel(
    // A converter that takes any supertype of ResultMarker can also take a ResultMarker.
    private val restErrorToMessage: Converter<in ResultMarker, String>,
    internal val userRepository: AccountManager
) : ViewModel() {

    private val messageChannel = Channel<String>(1)

    // The channels are assigned first because the live data objects are built from them.
    val messages: FlowLiveData<String> = FlowLiveDataFactory.create(messageChannel)

    internal val eventChannel = Channel<Unit>(1)

    val events: FlowLiveData<Unit> = FlowLiveDataFactory.create(eventChannel)

    /**
     * Turns the failure into text and offers it; the boolean from offer goes back to the caller.
     */
    fun emitFailure(failure: ResultMarker): Boolean = messageChannel.offer(restErrorToMessage.convert(failure))

    /**
     * Handles event when user session expires.
     */
    suspend fun handleUnauthorized(failure: ResultMarker) {
        withContext(NonCancellable) { logout(failure) }
    }

    /**
     * Only an HttpError with code 401 or 403 goes to handleUnauthorized; other codes and all
     * non-HTTP failures become a message.
     */
    suspend fun handleFailure(failure: ResultMarker) {
        if (failure is HttpError && (failure.code == 401 || failure.code == 403)) {
            handleUnauthorized(failure)
        } else {
            emitFailure(failure)
        }
    }
}
