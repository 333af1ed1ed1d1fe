/*
 * Request body carrying a single Firebase Cloud Messaging token string.
 */
package cz.talsator.annie2.rest.annie2.model

data class UpdateRequest(val fcmToken: String)
