/*
 * Probes connectivity with a real HTTP request and counts only a successful response as being
 * online.
 */
package cz.talsator.clones.helpers

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.Deferred
import okhttp3.OkHttpClient
import org.koin.core.component.get
import org.koin.core.qualifier.named

/**
 * @return true if internet is available, false otherwise
 */
suspend fun ConfigComponent.isInternetAvailable(): Boolean {
    return try {
        // Koin resolves a Deferred client under the OkHttpClient qualifier. Awaiting it suspends
        // until that client is built.
        val service = get<Deferred<OkHttpClient>>(named<OkHttpClient>()).await()
        // The call goes through Firebase Performance's wrapper so it is traced. use closes the
        // response, and any 2xx status gives true.
        FirebasePerfOkHttpClient.execute(service.newCall(ConfigComponent.defaultConfig)).use { response ->
            response.isSuccessful
        }
    } catch (t: Throwable) {
        // Any failure in resolving the client, awaiting it or making the call is logged and
        // reported as no connection.
        timber.log.Timber.w(t, "isInternetAvailable(): ")
        false
    }
}
