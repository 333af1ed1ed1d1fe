package cz.talsator.clones.helpers

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.Deferred
import l.n1
import org.koin.core.component.get
import org.koin.core.qualifier.named

/**
 * @return true if internet is available, false otherwise
 */
suspend fun ConnectionHelper.isInternetAvailable(): Boolean {
    return try {
        // Any exception from the lookup, the await or the request is logged and yields false.
        val service = get<Deferred<n1>>(named<n1>()).await()
        FirebasePerfOkHttpClient.execute(service.a(ConnectionHelper.defaultConfig)).use { response ->
            response.M0()
        }
    } catch (t: Throwable) {
        q.a.d_2.n(t, "isInternetAvailable(): ")
        false
    }
}
