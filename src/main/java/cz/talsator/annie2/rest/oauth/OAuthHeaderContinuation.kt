package cz.talsator.annie2.rest.oauth

import l.c1

internal class OAuthHeaderContinuation(val owner: AuthInterceptor, private val chain: c1) {
    /**
     * Suspends while the owner's authHeader works on the chain's k() value.
     */
    suspend operator fun invoke() = owner.authHeader(chain.k())
}
