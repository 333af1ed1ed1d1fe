/*
 * Enumerates purchase periods; with no SerializedName, a Gson mapping would match the constant
 * names exactly as written.
 */
package cz.talsator.annie2.rest.annie2.model

enum class PurchasePeriod {
    PURCHASE_PERIOD_WEEKLY,
    PURCHASE_PERIOD_MONTHLY,
    PURCHASE_PERIOD_QUARTERLY,
    PURCHASE_PERIOD_SEMESTRAL,
    PURCHASE_PERIOD_ANNUAL,
    PURCHASE_PERIOD_LIFETIME,
    CUSTOMIZABLE_PREMIUM_PERIOD
}
