/*
 * Rebuilds BillingFragmentArgs from a Bundle by reading the keys that toBundle writes. "subs" and
 * "inapps" are required: if either is absent or null, parsing stops with IllegalArgumentException.
 * Every other key is optional and falls back to -1 for the two times, null for "foreign" and false
 * for the six flags.
 */
package cz.talsator.annie2.billing;

import android.os.Bundle;
import android.os.Parcelable;

import cz.talsator.annie2.data.ForeignPurchases;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BillingFragmentArgsFactory {
    private BillingFragmentArgsFactory() {
    }

    /**
     * BillingFragmentArgs builds its Companion through this constructor, passing null.
     */
    public BillingFragmentArgsFactory(DefaultConstructorMarker marker) {
    }

    public final BillingFragmentArgs parseBundle(Bundle bundle) {
        // Set before any read so that a parcelled ForeignPurchases is unmarshalled with the app's
        // class loader rather than the framework's.
        bundle.setClassLoader(BillingFragmentArgs.class.getClassLoader());
        if(!bundle.containsKey("subs")) {
            throw new IllegalArgumentException("Required argument \"subs\" is missing and does not have an android:defaultValue");
        }
        String[] subs = bundle.getStringArray("subs");
        if(subs == null) {
            throw new IllegalArgumentException("Argument \"subs\" is marked as non-null but was passed a null value.");
        }
        if(!bundle.containsKey("inapps")) {
            throw new IllegalArgumentException("Required argument \"inapps\" is missing and does not have an android:defaultValue");
        }
        String[] inapps = bundle.getStringArray("inapps");
        if(inapps == null) {
            throw new IllegalArgumentException("Argument \"inapps\" is marked as non-null but was passed a null value.");
        }
        // For example, a bundle holding only the two arrays yields times of -1, a null foreign and
        // every flag false.
        long refreshTime = bundle.containsKey("refreshTime") ? bundle.getLong("refreshTime") : -1L;
        long refreshedTrialTime = bundle.containsKey("refreshedTrialTime") ? bundle.getLong("refreshedTrialTime") : -1L;
        ForeignPurchases foreign;
        if(bundle.containsKey("foreign")) {
            // The check runs only when "foreign" is present, and it throws whatever value was
            // stored.
            if(!Parcelable.class.isAssignableFrom(ForeignPurchases.class)
                    && !Serializable.class.isAssignableFrom(ForeignPurchases.class)) {
                throw new UnsupportedOperationException(ForeignPurchases.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // bundle.get returns whatever object was stored, so a value of another type fails this
            // cast with ClassCastException.
            foreign = (ForeignPurchases)bundle.get("foreign");
        }
        else {
            foreign = null;
        }
        boolean disabled = bundle.containsKey("disabled") ? bundle.getBoolean("disabled") : false;
        boolean anonymous = bundle.containsKey("anonymous") ? bundle.getBoolean("anonymous") : false;
        boolean cart = bundle.containsKey("cart") ? bundle.getBoolean("cart") : false;
        boolean alwaysShowLogout = bundle.containsKey("always_show_logout") ? bundle.getBoolean("always_show_logout") : false;
        boolean isNancy = bundle.containsKey("isNancy") ? bundle.getBoolean("isNancy") : false;
        boolean useInsets = bundle.containsKey("useInsets") ? bundle.getBoolean("useInsets") : false;
        return new BillingFragmentArgs(subs, inapps, refreshTime, refreshedTrialTime, foreign, disabled, anonymous, cart, alwaysShowLogout, isNancy, useInsets);
    }
}
