/*
 * Enumerates the five outcomes by which a renewal can fail.
 */
package cz.talsator.annie2.rest.annie2.model

enum class RenewalFailure {
    EXPIRED,
    CANCELLED,
    SUSPENDED,
    REFUND,
    FAILED
}
