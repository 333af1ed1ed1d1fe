package cz.talsator.clones.helpers

import android.content.Context
import cz.talsator.nancybabymonitor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

class ConfigComponent : KoinComponent {

    /**
     * Suspends the caller until the connection check yields its Boolean. It runs on the IO
     * dispatcher, not the caller's.
     */
    suspend fun fetchAndActivate(): Boolean = withContext(Dispatchers.IO) { isInternetAvailable() }

    companion object {
        /** The connection check's request: a GET of the address setting connection_check_url. */
        val defaultConfig: Request
            get() = Request.Builder().url(GlobalContext.get().get<Context>().getString(R.string.connection_check_url)).get().build()
    }
}
