package cz.talsator.annie2.coroutines;

import kotlin.k0.q_2;

/**
 * Provides the coroutine dispatcher used by the app.
 */
public interface DispatcherProvider {

    /**
     * AppDispatchers implements this with its shared default dispatcher.
     */
    q_2 getDefaultDispatcher();

}
