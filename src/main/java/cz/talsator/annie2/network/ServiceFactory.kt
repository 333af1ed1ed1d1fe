/*
 * Creates the Annie2RestHelper after suspending until the shared Retrofit is built, which itself
 * waits on the OkHttpClient. It also passes the helper the Android context and the scope's Gson.
 */
package cz.talsator.annie2.network

import com.google.gson.Gson
import cz.talsator.annie2.cache.Annie2RestHelper
import kotlinx.coroutines.Deferred
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class ServiceFactory(
	private val scope: Scope
) {
	/**
	 * Suspends until the deferred Retrofit completes before building the helper.
	 */
	suspend operator fun invoke() = Annie2RestHelper(
		scope.get<Deferred<Retrofit>>(TypeQualifier(Retrofit::class)).await(),
		scope.androidContext(),
		scope.get<Gson>()
	)
}
