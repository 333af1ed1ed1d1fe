/*
 * Describes one purchase record; only id, verified and platform are declared non-null, and every
 * other field may be absent.
 */
package cz.talsator.annie2.rest.annie2.model

import org.joda.time.DateTime

data class PurchaseResponse(
    val id: Long,
    val period: PurchasePeriod?,
    val productId: String?,
    val savedAt: DateTime?,
    val transactionId: String?,
    val valid: Boolean?,
    val valid_from: DateTime?,
    val valid_to: DateTime?,
    val verified: Boolean,
    val verified_at: DateTime?,
    val renewalFailure: RenewalFailure?,
    val platform: PurchasePlatform
)
