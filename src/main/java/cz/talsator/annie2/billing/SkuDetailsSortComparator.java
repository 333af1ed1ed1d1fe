/*
 * Orders SkuDetails by priceAmountMicros, ascending; casting any other element type throws
 * ClassCastException.
 */
package cz.talsator.annie2.billing;

import com.android.billingclient.api.SkuDetails;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class SkuDetailsSortComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        return ComparisonsKt.compareValues(((SkuDetails) a).getPriceAmountMicros(), ((SkuDetails) b).getPriceAmountMicros());
    }
}
