/*
 * Builds the Retrofit instance from Koin-resolved parts: a base URL read from an Android string
 * resource, the shared OkHttpClient awaited from its Deferred, a result call adapter and a Gson
 * converter. Because it awaits the client, invoke cannot finish before that client is built.
 */
package cz.talsator.annie2.network

import com.google.gson.Gson
import cz.talsator.annie2.storage.ResourceIds
import cz.talsator.annie2.adapter.ResultCallAdapterFactory2
import kotlinx.coroutines.Deferred
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal class ClientBuilderInitializer(
    private val scope: Scope
) {
    suspend operator fun invoke(): Retrofit {
        return Retrofit.Builder().apply {
            baseUrl(scope.androidContext().getString(ResourceIds.resourceId))

            // Suspends until the shared deferred OkHttpClient is ready, so this call waits on its
            // construction.
            client(scope.get<Deferred<OkHttpClient>>(TypeQualifier(OkHttpClient::class)).await())

            addCallAdapterFactory(ResultCallAdapterFactory2())

            // Uses the scope's Gson binding, the same one ServiceFactory passes to the helper.
            addConverterFactory(GsonConverterFactory.create(scope.get<Gson>()))
        }.build()
    }
}
