package cz.talsator.annie2.network

import com.google.gson.Gson
import cz.talsator.annie2.cache.Annie2RestApi
import cz.talsator.annie2.rest.oauth.HeaderProvider
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import okhttp3.OkHttpClient
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * The REST layer's Koin module, built once. Three definitions share the Deferred type, so only the
 * TypeQualifier tells them apart. With LAZY, nothing is built until a Deferred is awaited or
 * started, and GlobalScope ties it to no caller, so a cancelled caller does not cancel it.
 */
object RestModule {
    val module = module {
        single(TypeQualifier(OkHttpClient::class)) {
            GlobalScope.async(start = CoroutineStart.LAZY) { HttpClientInitializer(this@single)() }
        }
        single(TypeQualifier(Retrofit::class)) {
            GlobalScope.async(start = CoroutineStart.LAZY) { ClientBuilderInitializer(this@single)() }
        }
        // HeaderProvider and Gson carry no qualifier, so lookups resolve them by type alone.
        single<HeaderProvider> { ApiConfigDefinition.INSTANCE(this, it) }
        single<Gson> { GsonDefinition.INSTANCE(this, it) }
        single(TypeQualifier(Annie2RestApi::class)) {
            GlobalScope.async(start = CoroutineStart.LAZY) { ServiceFactory(this@single)() }
        }
    }
}
