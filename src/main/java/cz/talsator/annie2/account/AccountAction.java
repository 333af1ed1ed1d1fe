/*
 * Holds drawable ids for the account status icon; trial-expired and premium-expired point at the
 * same drawable, so they look identical.
 */
package cz.talsator.annie2.account;

/**
 * Status icons of the account header.
 */
public abstract class AccountAction {
    public static final int iconDefault = R.drawable.account_icon_default;
    public static final int iconPremium = R.drawable.account_icon_premium;
    public static final int iconTrialExpired = R.drawable.account_icon_expired;
    public static final int premiumExpiredIcon = R.drawable.account_icon_expired;
}
