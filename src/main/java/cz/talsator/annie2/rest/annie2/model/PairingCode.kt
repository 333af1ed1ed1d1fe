/*
 * Pairs a pairing code string with a User in one model.
 */
package cz.talsator.annie2.rest.annie2.model

data class PairingCode(
    val code: String,
    val user: User
)
