/*
 * Singleton DispatcherProvider that reads three kotlinx coroutine dispatchers once, at class
 * initialization, and returns those same instances from its getters. Only getDefaultDispatcher
 * overrides the interface; the io and main getters are reached through the concrete INSTANCE.
 */
package cz.talsator.annie2.coroutines;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class AppDispatchers implements DispatcherProvider {
    public static final AppDispatchers INSTANCE = new AppDispatchers();

    private static final MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();

    private static final CoroutineDispatcher defaultDispatcher = Dispatchers.a();

    private static final CoroutineDispatcher ioDispatcher = Dispatchers.b();

    @Override
    public CoroutineDispatcher getDefaultDispatcher() {
        return defaultDispatcher;
    }

    public CoroutineDispatcher getIoDispatcher() {
        return ioDispatcher;
    }

    public MainCoroutineDispatcher getMainDispatcher() {
        return mainDispatcher;
    }

    private AppDispatchers() {
    }
}
