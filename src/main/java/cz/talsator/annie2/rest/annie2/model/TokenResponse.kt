/*
 * Holds the access and refresh tokens together with an optional scope.
 */
package cz.talsator.annie2.rest.annie2.model

data class TokenResponse(
    val accessToken: String,
    val refreshToken: String,
    val tokenType: String,
    val scope: String?
)
