/*
 * Attaches credentials to outgoing OkHttp requests and refreshes OAuth tokens. intercept blocks on
 * authHeader, which picks either the API key or the stored access token by request path.
 * authenticate hands the failed response to OAuthAuthenticateContinuation. getBearerToken
 * serializes refreshes through a lock and cache held in the companion object, so every instance
 * shares them, and it writes the new tokens to secure storage or clears both on failure.
 */
package cz.talsator.annie2.rest.oauth

import cz.talsator.annie2.coroutines.AppDispatchers
import cz.talsator.annie2.storage.SecureStorage
import cz.talsator.annie2.rest.annie2.model.TokenResponse
import cz.talsator.annie2.cache.Annie2RestApi
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.TypeQualifier
import timber.log.Timber
import java.io.IOException
import java.io.Reader
import kotlin.coroutines.CoroutineContext

class AuthInterceptor(
    private val apiKey: CharSequence,
    private val secureStorage: SecureStorage,
    private val coroutineContext: CoroutineContext = AppDispatchers.defaultDispatcher
) : HeaderProvider, KoinComponent {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        try {

            // runBlocking holds the OkHttp thread until the header is built, and any failure is
            // rethrown below as an IOException that names the request.
            val header = runBlocking(coroutineContext) { authHeader(chain.request()) }

            val builder = chain.request().newBuilder()

            // header() replaces any existing value with this name rather than adding a second one.
            builder.header(header.name, header.value)

            return chain.proceed(builder.build())

        } catch (throwable: Throwable) {
            throw IOException(chain.request().toString(), throwable)
        }
    }

    override fun authenticate(route: Route?, response: Response): Request? {
        // Blocks until the continuation yields a retry request, or null, which makes OkHttp stop
        // retrying.
        return runBlocking(coroutineContext) { OAuthAuthenticateContinuation(this@AuthInterceptor, response)() }
    }

    suspend fun authHeader(request: Request): Header {
        if (!usesBearerToken(request)) {
            return Header("X-API-Key", apiKey.toString())
        }

        return Header("Authorization", "Bearer ${secureStorage.readValue("accessToken")}")
    }

    /**
     * Walks the priorResponse chain. For example, a response with two prior responses and the
     * default count of 1 gives 3, and a null receiver gives the count unchanged.
     */
    internal fun Response?.priorResponseCount(count: Long = 1): Long {
        var responseCount = count
        var priorResponse = this
        while (true) {
            priorResponse = priorResponse?.priorResponse ?: break
            responseCount++
        }
        return responseCount
    }

    suspend fun getBearerToken(): String? {
        val refreshToken = secureStorage.readValue("refreshToken")

        // The refresh token is read before the lock, and the lock lets only one refresh run at a
        // time.
        return getTokenMutex.withLock {
            val remoteApiAsync = get<Deferred<Annie2RestApi>>(TypeQualifier(Annie2RestApi::class))
            val remoteApi = remoteApiAsync.await()

            // Tokens are cached per refresh token so concurrent refreshes reuse one login result
            val token = tokenCache[refreshToken] ?: run {
                Timber.d("Cache miss")
                // A null result is stored too, but because ?: treats a null entry as a miss, the
                // next call with that refresh token logs in again.
                remoteApi.login(refreshToken).orNull().also {
                    tokenCache[refreshToken] = it
                }
            }

            // The return leaves getBearerToken from inside withLock, and withLock still releases
            // the lock.
            if (token == null) {
                secureStorage.removeValue("accessToken")
                secureStorage.removeValue("refreshToken")
                remoteApi.isLoggedIn()
                return null
            }

            // The stored access token has no prefix; only the returned string carries "Bearer ".
            secureStorage.writeValue("accessToken", token.accessToken)
            secureStorage.writeValue("refreshToken", token.refreshToken)

            "Bearer ${token.accessToken}"
        }
    }

    // Endpoints that need the user's access token; all others are sent with the API key
    fun usesBearerToken(request: Request): Boolean {
        val path = request.url.encodedPath
        // && binds tighter than ||, so the DELETE check applies only to the pairing codes path.
        return path.startsWith("/v1/pairing_codes") && request.method == "DELETE"
                || path.contains("/v1/groups/")
                || path.contains("/v1/subject")
                || path.contains("/v1/users/purchase")
                || path.contains("/v1/purchase/")
                || path.contains("/v1/users/register_trial")
                || path.contains("/v1/users/register_social_trial")
                || path.startsWith("/v1/users/user")
                || path.contains("/v1/notifications/")
                || path.contains("/v1/images/")
                || path.contains("/v1/feedback")
                || path.contains("/v1/users/change_password")
                || path.startsWith("/v1/devices/capabilities")
                || path.contains("/v1/asset")
    }

    companion object {
        /**
         * The key is null when no refresh token is stored. Entries are only added here, and access
         * is guarded by getTokenMutex.
         */
        private val tokenCache = mutableMapOf<CharSequence?, TokenResponse?>()
        private val getTokenMutex = Mutex()

        // True when a line of the reader contains the text, e.g. an error body naming "token_expired".
        fun containsText(reader: Reader, text: CharSequence) = ReaderUtils(null).containsLine(reader, text)
    }
}
