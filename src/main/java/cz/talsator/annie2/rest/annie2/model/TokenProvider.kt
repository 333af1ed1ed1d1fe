/*
 * Enumerates four token kinds: Facebook, Google, bearer and refresh tokens.
 */
package cz.talsator.annie2.rest.annie2.model

enum class TokenProvider {
    FACEBOOK,
    GOOGLE,
    BEARER_TOKEN,
    REFRESH_TOKEN
}
