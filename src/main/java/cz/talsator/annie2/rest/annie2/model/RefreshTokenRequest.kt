/*
 * Carries a single refresh token string as a request model.
 */
package cz.talsator.annie2.rest.annie2.model

data class RefreshTokenRequest (
	val refreshToken: String
)
