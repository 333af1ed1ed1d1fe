/*
 * Enumerates the channels through which an account can be signed up, UNKNOWN included.
 */
package cz.talsator.annie2.rest.annie2.model

enum class SignUpChannel {
    APPLE,
    ANONYMOUS,
    MASTER,
    FACEBOOK,
    GOOGLE,
    PROMOTIONAL,
    UNKNOWN
}
