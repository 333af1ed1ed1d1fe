/*
 * Lists the purchasable plans. Each ties a product id string resource to a subscription period, a
 * count of in-app hours, label, colour and icon resources, and two flags. The weekly, monthly and
 * yearly subscriptions each have a twin marked lowSubscription. Two one-time products have an
 * empty period. All entries but the six-hour one go through the mask constructor, which clears
 * flags by bit.
 */
package cz.talsator.annie2.billing;

import cz.talsator.annie2.account.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum BillingPlan {
    /**
     * subPeriod holds an ISO 8601 duration such as P1W, the format Play Billing uses for
     * subscription periods; the one-time entries leave it empty.
     */
    WEEK_SUBS(R.string.sku_week_subs, "P1W", 0, R.string.plan_week, R.color.plan_week, R.drawable.ic_plan_week, false, false, 192, null),
    MONTH_SUBS(R.string.sku_month_subs, "P1M", 0, R.string.plan_month, R.color.plan_month, R.drawable.ic_plan_month, false, false, 192, null),
    YEAR_SUBS(R.string.sku_year_subs, "P1Y", 0, R.string.plan_year, R.color.plan_year, R.drawable.ic_plan_year, false, false, 192, null),
    /**
     * The only consumable plan and the only one with a nonzero inAppPeriodInHour, here 6.
     */
    SIX_HOUR_INAPP(R.string.sku_six_hour_inapp, "", 6, R.string.plan_six_hours, R.color.plan_one_time, R.drawable.ic_plan_six_hours, true, false),
    LIFETIME(R.string.sku_lifetime, "", 0, R.string.plan_lifetime, R.color.plan_one_time, R.drawable.ic_plan_lifetime, false, false, 192, null),
    /**
     * The mask 64 is 0x40 alone, so consumable is forced false but the true lowSubscription passes
     * through. The 192 used above is 0x40|0x80 and forces both flags false.
     */
    WEEK_SUBS_LOW(R.string.sku_week_subs_low, "P1W", 0, R.string.plan_week, R.color.plan_week, R.drawable.ic_plan_week, false, true, 64, null),
    MONTH_SUBS_LOW(R.string.sku_month_subs_low, "P1M", 0, R.string.plan_month, R.color.plan_month, R.drawable.ic_plan_month, false, true, 64, null),
    YEAR_SUBS_LOW(R.string.sku_year_subs_low, "P1Y", 0, R.string.plan_year, R.color.plan_year, R.drawable.ic_plan_year, false, true, 64, null);

    public static final SkuPriceCalculator Companion;
    private final int colorRes;
    private final boolean consumable;
    private final int iconRes;
    private final int inAppPeriodInHour;
    private final boolean lowSubscription;
    private final int productIdRes;
    private final String subPeriod;
    private final int textRes;

    private BillingPlan(int productIdRes, String subPeriod, int inAppPeriodInHour, int textRes, int colorRes, int iconRes, boolean consumable, boolean lowSubscription) {
        this.productIdRes = productIdRes;
        this.subPeriod = subPeriod;
        this.inAppPeriodInHour = inAppPeriodInHour;
        this.textRes = textRes;
        this.colorRes = colorRes;
        this.iconRes = iconRes;
        this.consumable = consumable;
        this.lowSubscription = lowSubscription;
    }

    public final boolean isConsumable() {
        return this.consumable;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final boolean isLowSubscription() {
        return this.lowSubscription;
    }

    public final int getProductIdRes() {
        return this.productIdRes;
    }

    public final String getSubPeriod() {
        return this.subPeriod;
    }

    public final int getTextRes() {
        return this.textRes;
    }

    // Default-argument constructor: mask bits 0x40 and 0x80 reset consumable and lowSubscription to false.
    BillingPlan(int productIdRes, String subPeriod, int inAppPeriodInHour, int textRes, int colorRes, int iconRes,
            boolean consumable, boolean lowSubscription, int defaultsMask, DefaultConstructorMarker marker) {
        this(productIdRes, subPeriod, inAppPeriodInHour, textRes, colorRes, iconRes,
                (defaultsMask & 0x40) != 0 ? false : consumable, (defaultsMask & 0x80) != 0 ? false : lowSubscription);
    }

    static {
        Companion = new SkuPriceCalculator(null);
    }
}
