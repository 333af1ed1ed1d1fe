package cz.talsator.clones.helpers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.koin.core.component.KoinComponent

class ConfigComponent : KoinComponent {

    /**
     * Suspends the caller until the connection check yields its Boolean. It runs on the IO
     * dispatcher, not the caller's.
     */
    suspend fun fetchAndActivate(): Boolean = withContext(Dispatchers.IO) { isInternetAvailable() }

    companion object {
        val defaultConfig: Request = Request.Builder().url("https://google.com").get().build()
    }
}
