/*
 * Holds a purchase count together with a list that may be null.
 */
package cz.talsator.annie2.rest.annie2.model

data class PurchaseListResponse(
    val count: Long,
    val list: List<PurchaseResponse>?
)
