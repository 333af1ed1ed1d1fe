/*
 * Holds a single purchase token string in its own model.
 */
package cz.talsator.annie2.rest.annie2.model

data class Purchase(
    val purchaseToken: String
)
