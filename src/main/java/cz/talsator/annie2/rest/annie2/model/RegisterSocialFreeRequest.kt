/*
 * Holds a free registration that signs in with a token from a TokenProvider in place of a username
 * and password.
 */
package cz.talsator.annie2.rest.annie2.model

import cz.talsator.annie2.types.DeviceId

data class RegisterSocialFreeRequest(
        val deviceUUID: DeviceId,
        val hasAppSpecificConsent: Boolean,
        val isNewsletterAllowed: Boolean,
        val token: String,
        val tokenProvider: TokenProvider
)
