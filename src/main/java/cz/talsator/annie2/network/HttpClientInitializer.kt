/*
 * Assembles the OkHttpClient from an ordered chain of application interceptors, the HeaderProvider
 * as authenticator, certificate pins, network-level logging and inspection, a disk cache and a
 * fixed protocol and TLS setup. Interceptors run in the order they are added, so
 * TrafficStatsInterceptor sees each call first, and the header-adding interceptors run before the
 * network interceptors record the final headers. Several interceptors receive this initializer
 * itself, which exposes its Koin scope as a public property.
 */
package cz.talsator.annie2.network

import cz.talsator.annie2.rest.oauth.HeaderProvider
import com.chuckerteam.chucker.api.ChuckerInterceptor
import java.io.File
import okhttp3.Cache
import okhttp3.CertificatePinner
import okhttp3.ConnectionSpec
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.error.MissingPropertyException
import org.koin.core.scope.Scope
import timber.log.Timber

internal class HttpClientInitializer(
    val scope: Scope
) {
    operator fun invoke(): OkHttpClient {
        return OkHttpClient.Builder().apply {
            dispatcher(
                Dispatcher().apply {
                    // Replaces OkHttp's default per-host concurrency cap with the value of
                    // maxRequests.
                    maxRequestsPerHost = maxRequests
                }
            )

            addInterceptor(TrafficStatsInterceptor())

            // The same HeaderProvider binding is resolved twice, once as Interceptor and once as Authenticator.
            addInterceptor(scope.get<HeaderProvider>())

            authenticator(scope.get<HeaderProvider>())

            // Four pins for one wildcard host: a connection passes if any certificate in its chain
            // matches any of these pins.
            certificatePinner(
                CertificatePinner.Builder().apply {
                    add("*.backend.example", "sha256/S4AbJNGvyS57nzJwv8sPMUML8VHSqH1vbiBftdPcErI=")
                    add("*.backend.example", "sha256/qiYwp7YXsE0KKUureoyqpQFubb5gSDeoOoVxn6tmfrU=")
                    add("*.backend.example", "sha256/YLh1dUR9y6Kja30RrAn7JKnbQG/uEtLMkBgFF2Fuihg=")
                    add("*.backend.example", "sha256/Vjs8r4z+80wjNcr1YKepWQboSIRi63WsWXhIMN+eWys=")
                }.build()
            )

            // If UserAgentInterceptor fails with MissingPropertyException, the error is logged and the client is built
            // without it.
            try {
                addInterceptor(UserAgentInterceptor(this@HttpClientInitializer))
            } catch (e: MissingPropertyException) {
                Timber.d(e)
            }

            addInterceptor(AcceptLanguageInterceptor())

            addInterceptor(RequestIdInterceptor())

            addInterceptor(DeviceUuidInterceptor(this@HttpClientInitializer))
            addInterceptor(UserUuidInterceptor(this@HttpClientInitializer))

            // As a network interceptor it logs headers as actually sent, after every interceptor
            // above and OkHttp's own bridge have added theirs.
            addNetworkInterceptor(
                HttpLoggingInterceptor(HttpLogSink.INSTANCE).apply { level = HttpLoggingInterceptor.Level.HEADERS }
            )

            addNetworkInterceptor(ChuckerInterceptor.Builder(scope.androidContext()).build())

            // Caps the cache at 10 × 1024 × 1024 bytes, which is ten megabytes, under
            // cacheDir/http. The result of mkdir is ignored, so a directory that already exists is
            // accepted.
            cache(Cache(File(scope.androidContext().cacheDir, "http/").apply {
                mkdir()
            }, 10L * 1024L * 1024L))

            protocols(listOf(Protocol.HTTP_1_1))

            connectionSpecs(listOf(ConnectionSpec.RESTRICTED_TLS))
        }.build()
    }
}
