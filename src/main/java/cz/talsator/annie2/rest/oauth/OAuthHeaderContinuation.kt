package cz.talsator.annie2.rest.oauth

import okhttp3.Interceptor

internal class OAuthHeaderContinuation(val owner: AuthInterceptor, private val chain: Interceptor.Chain) {
    /**
     * Suspends while the owner's authHeader works on the chain's request.
     */
    suspend operator fun invoke() = owner.authHeader(chain.request())
}
