/*
 * Carries the purchase screen's navigation arguments in final fields: the subscription and in-app
 * product id arrays, two refresh times, the foreign purchases and six flags. toBundle writes every
 * field under a fixed key, and fromBundle hands a Bundle to the factory held in Companion, which
 * reads the same keys back. That factory requires the two arrays and gives the rest defaults. Some
 * getters expose the same fields under a second name. equals, hashCode and toString cover all
 * eleven fields.
 */
package cz.talsator.annie2.billing;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import cz.talsator.annie2.data.ForeignPurchases;

import java.io.Serializable;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class BillingFragmentArgs implements NavArgs {
    /**
     * Created once in the static initializer; fromBundle delegates to its parseBundle.
     */
    public static final BillingFragmentArgsFactory Companion;
    private final boolean alwaysShowLogout;
    private final boolean anonymous;
    private final boolean cart;
    private final boolean disabled;
    /**
     * Null when the parsed bundle had no "foreign" key.
     */
    private final ForeignPurchases foreign;
    /**
     * parseBundle rejects a bundle where this or subs is absent or null, but the constructor
     * itself accepts null.
     */
    private final String[] inapps;
    private final boolean isNancy;
    /**
     * Both times are -1 when the parsed bundle lacked their keys.
     */
    private final long refreshTime;
    private final long refreshedTrialTime;
    private final String[] subs;
    private final boolean useInsets;

    public BillingFragmentArgs(String[] subs, String[] inapps, long refreshTime, long refreshedTrialTime, ForeignPurchases foreign, boolean disabled, boolean anonymous, boolean cart, boolean alwaysShowLogout, boolean isNancy, boolean useInsets) {
        this.subs = subs;
        this.inapps = inapps;
        this.refreshTime = refreshTime;
        this.refreshedTrialTime = refreshedTrialTime;
        this.foreign = foreign;
        this.disabled = disabled;
        this.anonymous = anonymous;
        this.cart = cart;
        this.alwaysShowLogout = alwaysShowLogout;
        this.isNancy = isNancy;
        this.useInsets = useInsets;
    }

    public final boolean getAlwaysShowLogout() {
        return this.alwaysShowLogout;
    }

    public final boolean getAnonymous() {
        return this.anonymous;
    }

    public final boolean getCart() {
        return this.cart;
    }

    public final boolean getDisabled() {
        return this.disabled;
    }

    public final ForeignPurchases getForeign() {
        return this.foreign;
    }

    /**
     * Returns the array itself, not a copy, so a caller's changes show through this object and its
     * hashCode.
     */
    public final String[] getInapps() {
        return this.inapps;
    }

    public final String[] getSubs() {
        return this.subs;
    }

    public final boolean getUseInsets() {
        return this.useInsets;
    }

    // The purchase screen reads the arguments under these names.
    public final String[] getSubscriptionSkus() {
        return this.subs;
    }

    public final String[] getInAppSkus() {
        return this.inapps;
    }

    public final ForeignPurchases getForeignPurchases() {
        return this.foreign;
    }

    /** Opened as the cart: the products are offered and the account's own actions hidden. */
    public final boolean getShowIaps() {
        return this.cart;
    }

    public final boolean getCountryAllowsIaps() {
        return this.useInsets;
    }

    /**
     * Inverts disabled, so args parsed from a bundle without a "disabled" key report true here.
     */
    public final boolean getSimAllowsIaps() {
        return !this.disabled;
    }

    /**
     * The keys must match the ones parseBundle reads, including the snake_case
     * "always_show_logout". A null array is stored as null, and parseBundle then rejects it.
     */
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putStringArray("subs", this.subs);
        bundle.putStringArray("inapps", this.inapps);
        bundle.putLong("refreshTime", this.refreshTime);
        bundle.putLong("refreshedTrialTime", this.refreshedTrialTime);
        // The type check picks the matching put call; if ForeignPurchases implemented neither
        // interface, "foreign" would be left out and read back as null.
        if(Parcelable.class.isAssignableFrom(ForeignPurchases.class)) {
            bundle.putParcelable("foreign", this.foreign);
        }
        else if(Serializable.class.isAssignableFrom(ForeignPurchases.class)) {
            bundle.putSerializable("foreign", (Serializable) (Object) this.foreign);
        }
        bundle.putBoolean("disabled", this.disabled);
        bundle.putBoolean("anonymous", this.anonymous);
        bundle.putBoolean("cart", this.cart);
        bundle.putBoolean("always_show_logout", this.alwaysShowLogout);
        bundle.putBoolean("isNancy", this.isNancy);
        bundle.putBoolean("useInsets", this.useInsets);
        return bundle;
    }

    /**
     * Throws IllegalArgumentException when "subs" or "inapps" is absent or null.
     */
    public static final BillingFragmentArgs fromBundle(Bundle bundle) {
        return BillingFragmentArgs.Companion.parseBundle(bundle);
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof BillingFragmentArgs)) {
            return false;
        }
        // Intrinsics.areEqual falls back to the array's own equals, which compares references, so
        // two args holding equal but distinct arrays are not equal.
        if(!Intrinsics.areEqual(this.subs, ((BillingFragmentArgs)other).subs)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.inapps, ((BillingFragmentArgs)other).inapps)) {
            return false;
        }
        if(this.refreshTime != ((BillingFragmentArgs)other).refreshTime) {
            return false;
        }
        if(this.refreshedTrialTime != ((BillingFragmentArgs)other).refreshedTrialTime) {
            return false;
        }
        if(!Intrinsics.areEqual(this.foreign, ((BillingFragmentArgs)other).foreign)) {
            return false;
        }
        if(this.disabled != ((BillingFragmentArgs)other).disabled) {
            return false;
        }
        if(this.anonymous != ((BillingFragmentArgs)other).anonymous) {
            return false;
        }
        if(this.cart != ((BillingFragmentArgs)other).cart) {
            return false;
        }
        if(this.alwaysShowLogout != ((BillingFragmentArgs)other).alwaysShowLogout) {
            return false;
        }
        if(this.isNancy != ((BillingFragmentArgs)other).isNancy) {
            return false;
        }
        return this.useInsets == ((BillingFragmentArgs)other).useInsets;
    }

    @Override
    public int hashCode() {
        String[] subs = this.subs;
        // Arrays.hashCode of an empty array is 1, so empty subs give 1*31 = 31 here; adding empty
        // inapps on the next line gives (31+1)*31 = 992 before the times are folded in.
        int result = (subs == null ? 0 : Arrays.hashCode(subs)) * 0x1F;
        String[] inapps = this.inapps;
        // Long.hashCode XORs the high and low 32 bits, so the -1 default time contributes 0.
        result = (((result + (inapps == null ? 0 : Arrays.hashCode(inapps))) * 0x1F + Long.hashCode(this.refreshTime)) * 0x1F + Long.hashCode(this.refreshedTrialTime)) * 0x1F;
        ForeignPurchases foreign = this.foreign;
        result = (result + (foreign == null ? 0 : foreign.hashCode())) * 0x1F;
        result = (result + (this.disabled ? 1 : 0)) * 0x1F;
        result = (result + (this.anonymous ? 1 : 0)) * 0x1F;
        result = (result + (this.cart ? 1 : 0)) * 0x1F;
        result = (result + (this.alwaysShowLogout ? 1 : 0)) * 0x1F;
        result = (result + (this.isNancy ? 1 : 0)) * 0x1F;
        return result + (this.useInsets ? 1 : 0);
    }

    @Override
    public String toString() {
        // Arrays.toString prints the contents, for example "[a, b]", and prints "null" for a null
        // array.
        return "BillingFragmentArgs(subs=" + Arrays.toString(this.subs) + ", inapps=" + Arrays.toString(this.inapps) + ", refreshTime=" + this.refreshTime + ", refreshedTrialTime=" + this.refreshedTrialTime + ", foreign=" + this.foreign + ", disabled=" + this.disabled + ", anonymous=" + this.anonymous + ", cart=" + this.cart + ", alwaysShowLogout=" + this.alwaysShowLogout + ", isNancy=" + this.isNancy + ", useInsets=" + this.useInsets + ')';
    }

    static {
        Companion = new BillingFragmentArgsFactory(null);
    }
}
