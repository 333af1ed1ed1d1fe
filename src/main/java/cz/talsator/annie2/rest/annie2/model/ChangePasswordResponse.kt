/*
 * Holds the error text, codes, status, path and timestamp sent back for a password change.
 */
package cz.talsator.annie2.rest.annie2.model

data class ChangePasswordResponse(
    val error: String,
    val errorCode: Int,
    val exception: String,
    val message: String,
    val path: String,
    val status: Int,
    val timestamp: String
)
