/*
 * Decides, when a response demands authentication, whether to retry the request with a fresh
 * bearer token. It returns null when the owner counts two or more prior responses, when the
 * request carried no Authorization header, or when the body lacks token_expired. Otherwise it asks
 * the owner for a token and rebuilds the request with it.
 */
package cz.talsator.annie2.rest.oauth

import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

internal class OAuthAuthenticateContinuation(
    val owner: AuthInterceptor, private val response: Response
) {
    suspend operator fun invoke(): Request? {
        val authHeader = response.request.header("Authorization")
        val responseCount = with(owner) { response.priorResponseCount() }

        if(responseCount >= 2) {
            Timber.w("Too many retries")
            return null
        }

        if(authHeader == null) {
            Timber.w("No way to authenticate!")
            return null
        }
        // peekBody copies the body without consuming it, so the response stays readable
        // afterwards.
        val body = response.body?.let { response.peekBody(Long.MAX_VALUE).charStream() }
        val needsTokenRefresh = body?.let { AuthInterceptor.containsText(it, "token_expired") } == true

        if (!needsTokenRefresh) {
            Timber.w("No way to authenticate!")
            return null
        }

        Timber.v("Refreshing token")

        return owner.getBearerToken()?.let { token ->
            response.request.newBuilder().apply {
                header("Authorization", token)
                // Dropping X-API-Key means the retried request authenticates only through the
                // bearer token.
                removeHeader("X-API-Key")
            }.build().also {
                it.headers.toMultimap().forEach { entry ->
                    val value = if (entry.key.equals("Authorization", ignoreCase = true)) "[redacted]" else entry.value
                    Timber.v("${entry.key}: $value")
                }
            }
        } ?: run {
            Timber.w("Refresh token failed!")
            null
        }
    }
}
