package cz.talsator.annie2.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Every dispatcher is read once when the object initialises, so all callers share the same
 * instances.
 */
object AppDispatchers : DispatcherProvider {

    @JvmStatic
    val mainDispatcher: MainCoroutineDispatcher = Dispatchers.Main

    override val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default

    @JvmStatic
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
}
