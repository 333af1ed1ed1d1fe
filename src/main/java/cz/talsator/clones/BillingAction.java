/*
 * Immutable set of navigation arguments for the billing action. The constructor sets eight values
 * once; getArguments writes them into a Bundle, and the same fields drive equals, hashCode and
 * toString. Both string arrays must be non-null, while foreign may be null. The arrays are stored
 * as given, so later changes to the caller's arrays show up in the bundle.
 */
package cz.talsator.clones;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import cz.talsator.annie2.data.ForeignPurchases;
import cz.talsator.nancybabymonitor.R;

import java.io.Serializable;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the arguments of action <code>billing_action</code>.
 */
final class BillingAction implements NavDirections {
    private final String[] subs;

    private final String[] inapps;

    private final boolean parent;

    private final boolean anonymous;

    private final boolean cart;

    /**
     * May be null; getArguments still writes the "foreign" key, because its branch depends on the
     * class, not the value.
     */
    private final ForeignPurchases foreign;

    private final boolean isNancy;

    private final boolean useInsets;

    public BillingAction(String[] subs, String[] inapps, boolean parent, boolean anonymous, boolean cart, ForeignPurchases foreign, boolean isNancy, boolean useInsets) {
        // Fails fast on the two arrays. The booleans cannot be null, and foreign is allowed to be.
        Intrinsics.checkParameterIsNotNull(subs, "subs");
        Intrinsics.checkParameterIsNotNull(inapps, "inapps");
        this.subs = subs;
        this.inapps = inapps;
        this.parent = parent;
        this.anonymous = anonymous;
        this.cart = cart;
        this.foreign = foreign;
        this.isNancy = isNancy;
        this.useInsets = useInsets;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        result.putStringArray("subs", this.subs);
        result.putStringArray("inapps", this.inapps);
        // The parent flag is stored under the key "disabled", so the receiving screen must read
        // that key to get it.
        result.putBoolean("disabled", this.parent);
        result.putBoolean("anonymous", this.anonymous);
        result.putBoolean("cart", this.cart);
        // Only one of the two puts runs, chosen by ForeignPurchases' class. If that class were
        // neither Parcelable nor Serializable, the "foreign" key would be absent.
        if (Parcelable.class.isAssignableFrom(ForeignPurchases.class)) {
            result.putParcelable("foreign", this.foreign);
        } else if (Serializable.class.isAssignableFrom(ForeignPurchases.class)) {
            result.putSerializable("foreign", (Serializable) (Object) this.foreign);
        }

        result.putBoolean("isNancy", this.isNancy);
        result.putBoolean("useInsets", this.useInsets);
        return result;
    }

    @Override
    public int getActionId() {
        return R.id.billing_action;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof BillingAction) {
                BillingAction that = (BillingAction) other;
                // The arrays go through areEqual, which falls back to Object.equals, so they match
                // only when they are the same instances. hashCode hashes their contents, so equal
                // objects still hash alike.
                if (Intrinsics.areEqual(this.subs, that.subs) && Intrinsics.areEqual(this.inapps, that.inapps) && this.parent == that.parent && this.anonymous == that.anonymous && this.cart == that.cart && Intrinsics.areEqual(this.foreign, that.foreign) && this.isNancy == that.isNancy && this.useInsets == that.useInsets) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String[] subs = this.subs;
        // Folds every field in declaration order with the usual multiplier of 31, counting
        // booleans as 1 or 0 and nulls as 0. With empty subs and inapps, Arrays.hashCode gives 1
        // for each, so after those two steps result is (1*31+1)*31 = 992. Later steps can overflow
        // int and wrap silently.
        int result = (subs != null ? Arrays.hashCode(subs) : 0) * 31;
        String[] inapps = this.inapps;
        result = (result + (inapps != null ? Arrays.hashCode(inapps) : 0)) * 31;
        int flag = this.parent ? 1 : 0;
        byte parentHash = (byte) flag;
        result = (result + parentHash) * 31;
        flag = this.anonymous ? 1 : 0;
        byte anonymousHash = (byte) flag;
        result = (result + anonymousHash) * 31;
        flag = this.cart ? 1 : 0;
        byte cartHash = (byte) flag;
        result = (result + cartHash) * 31;
        ForeignPurchases foreign = this.foreign;
        result = (result + (foreign != null ? foreign.hashCode() : 0)) * 31;
        flag = this.isNancy ? 1 : 0;
        byte isNancyHash = (byte) flag;
        result = (result + isNancyHash) * 31;
        flag = this.useInsets ? 1 : 0;
        byte useInsetsHash = (byte) flag;
        return result + useInsetsHash;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the array contents instead of the default identity text of an
        // array.
        String subsText = Arrays.toString(this.subs);
        return "BillingAction(subs=" + subsText + ", inapps=" + Arrays.toString(this.inapps) + ", parent=" + this.parent + ", anonymous=" + this.anonymous + ", cart=" + this.cart + ", foreign=" + this.foreign + ", isNancy=" + this.isNancy + ", useInsets=" + this.useInsets + ")";
    }
}
