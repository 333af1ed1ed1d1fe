package cz.talsator.annie2.rest.annie2.model

import n.d.a.b

/**
 * Only id, verified and platform are non-null; every other field may be absent.
 */
data class PurchaseResponse(
    val id: Long,
    val period: PurchasePeriod?,
    val productId: String?,
    val savedAt: b?,
    val transactionId: String?,
    val valid: Boolean?,
    val valid_from: b?,
    val valid_to: b?,
    val verified: Boolean,
    val verified_at: b?,
    val renewalFailure: RenewalFailure?,
    val platform: PurchasePlatform
)
