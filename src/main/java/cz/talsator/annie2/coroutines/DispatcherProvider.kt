package cz.talsator.annie2.coroutines

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Provides the coroutine dispatcher used by the app.
 */
interface DispatcherProvider {

    /**
     * AppDispatchers implements this with its shared default dispatcher.
     */
    val defaultDispatcher: CoroutineDispatcher

}
