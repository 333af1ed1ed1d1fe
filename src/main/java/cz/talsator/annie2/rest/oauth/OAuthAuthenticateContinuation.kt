package cz.talsator.annie2.rest.oauth

import l.r1
import l.y1
import q.a.d_2

internal class OAuthAuthenticateContinuation(
    val owner: AuthInterceptor, private val response: y1
) {
    suspend operator fun invoke(): r1? {
        val authHeader = response.U().d("Authorization")
        val responseCount = owner.priorResponseCount(response)

        // Gives up once two or more earlier responses exist in the chain.
        if(responseCount >= 2u) {
            d_2.l("Too many retries")
            return null
        }

        if(authHeader == null) {
            d_2.l("No way to authenticate!")
            return null
        }
        val body = response.a()?.a()
        // A missing body counts as not expired, so no refresh happens.
        val needsTokenRefresh = body?.let { AuthInterceptor.containsText(it, "token_expired") } == true

        if (!needsTokenRefresh) {
            d_2.l("No way to authenticate!")
            return null
        }

        d_2.i("Refreshing token")

        // A null token ends with null; otherwise Authorization is replaced and X-API-Key dropped.
        return owner.getBearerToken()?.let { token ->
            response.U().i().apply {
                d("Authorization", token)
                h("X-API-Key")
            }.a().also {
                it.f().l().forEach { entry ->
                    val value = if (entry.key.equals("Authorization", ignoreCase = true)) "[redacted]" else entry.value
                    d_2.i("${entry.key}: $value")
                }
            }
        } ?: run {
            d_2.l("Refresh token failed!")
            null
        }
    }
}
