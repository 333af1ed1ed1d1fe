/*
 * Lists every account state that this model's values can take.
 */
package cz.talsator.annie2.rest.annie2.model

enum class AccountState {
    LEGACY,
    TRIAL,
    REGISTERED_MISSING_SUBSCRIPTION,
    PREMIUM,
    PREMIUM_EXPIRED,
    PREMIUM_PENDING,
    TRIAL_EXPIRED
}
