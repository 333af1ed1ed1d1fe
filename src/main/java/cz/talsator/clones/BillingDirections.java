/*
 * Factory for the billing navigation action: billingAction checks the two arrays and returns a
 * BillingAction holding all eight arguments unchanged.
 */
package cz.talsator.clones;

import androidx.navigation.NavDirections;

import cz.talsator.annie2.data.ForeignPurchases;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BillingDirections {

    public final NavDirections billingAction(String[] subs, String[] inapps, boolean parent, boolean anonymous, boolean cart, ForeignPurchases foreign, boolean isNancy, boolean useInsets) {
        Intrinsics.checkParameterIsNotNull(subs, "subs");
        Intrinsics.checkParameterIsNotNull(inapps, "inapps");
        return new BillingAction(subs, inapps, parent, anonymous, cart, foreign, isNancy, useInsets);
    }

    private BillingDirections() {
    }

    /**
     * The marker is ignored; this constructor only lets BillingDirectionsHolder create its shared
     * instance.
     */
    public BillingDirections(DefaultConstructorMarker marker) {
        this();
    }
}
