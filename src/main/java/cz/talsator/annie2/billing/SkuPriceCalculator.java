/*
 * Matches Play Billing SkuDetails and Purchase objects to BillingPlan constants and works out the
 * relative savings between subscription SKUs. A plan matches when the string resource it names as
 * its product id equals the SKU, and findBillingItemForSku also falls back to comparing the
 * subscription period. calculateSavingsPercents converts prices into daily costs counted from
 * today, compares each with the highest, and rounds the percents down to multiples of five through
 * BillingUtils.
 */
package cz.talsator.annie2.billing;

import kotlin.jvm.internal.Intrinsics;

import android.content.res.Resources;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import net.time4j.CalendarUnit;
import net.time4j.Duration;
import net.time4j.PlainDate;
import timber.log.Timber;

public final class SkuPriceCalculator {
  private SkuPriceCalculator() {
  }

  /**
   * Product ids are tried first, in declaration order, and the first match wins. Only when none
   * matches is the subscription period compared, again taking the first match. Null resources turn
   * every id lookup into null.
   */
  public final BillingPlan findBillingItemForSku(SkuDetails skuDetails, Resources resources) {
    BillingPlan[] values = BillingPlan.values();
    int length = values.length;
    int i = 0;
    BillingPlan billingPlan = null;
    for (int i2 = 0; i2 < length; i2++) {
      BillingPlan billingPlan2 = values[i2];
      if (Intrinsics.areEqual(resources == null ? null : resources.getString(billingPlan2.getProductIdRes()), skuDetails.getSku())) {
        billingPlan = billingPlan2;
        break;
      }
    }
    if (billingPlan != null) {
      return billingPlan;
    }
    // The fallback loop reuses i, which is still 0 because the first loop counts with i2.
    BillingPlan[] values2 = BillingPlan.values();
    int length2 = values2.length;
    while (i < length2) {
      BillingPlan billingPlan3 = values2[i];
      if (Intrinsics.areEqual(billingPlan3.getSubPeriod(), skuDetails.getSubscriptionPeriod())) {
        return billingPlan3;
      }
      i++;
    }
    return null;
  }

  /**
   * Matches the purchase by product id only, with no period fallback, and returns null when no
   * plan matches.
   */
  public final BillingPlan findBillingItem(Purchase purchase, Resources resources) {
    BillingPlan[] values = BillingPlan.values();
    int length = values.length;
    int i = 0;
    while (i < length) {
      BillingPlan billingPlan = values[i];
      String string = resources == null ? null : resources.getString(billingPlan.getProductIdRes());
      i++;
      if (Intrinsics.areEqual(string, purchase.getSku())) {
        return billingPlan;
      }
    }
    return null;
  }

  /**
   * Finds the plan whose product id equals sku and returns its isLowSubscription value; when no
   * plan matches, the result is false.
   */
  public final boolean hasFlag(String sku, Resources resources) {
    try {
      a: {
        BillingPlan[] values = BillingPlan.values();
        int length = values.length;
        int i = 0;
        BillingPlan billingPlan = null;
        while (true) {
          if (i >= length) {
            // Running out of plans leaves the labelled block, which skips the return below and
            // reaches return false.
            break a;
          }
          billingPlan = values[i];
          if (Intrinsics.areEqual(resources.getString(billingPlan.getProductIdRes()), sku)) {
            break;
          }
          i++;
        }
        if (billingPlan == null) {
          return false;
        }
        return billingPlan.isLowSubscription();
      }
    } catch (Throwable e) {
      Timber.w(e);
    }
    return false;
  }

  // Maps each SKU to how much it saves per day, in percent rounded down to five, against the most expensive one
  public final Map<String, Short> calculateSavingsPercents(Collection<? extends SkuDetails> skus) {
    try {
      // The early return keeps maxOrNull away from an empty list, whose null result checkNotNull
      // would reject.
      if (skus.isEmpty()) {
        return MapsKt.emptyMap();
      }
      // Every period starts from today's date, so a month counts 28 to 31 days and a year 365 or
      // 366, depending on when this runs.
      PlainDate date = PlainDate.nowInSystemTime();
      ArrayList<Long> dailyPrices = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(skus, 10));
      Iterator<? extends SkuDetails> iterator = skus.iterator();
      while (iterator.hasNext()) {
        SkuDetails details = iterator.next();
        // getSubscriptionPeriod gives an ISO-8601 period such as P1M; a string that does not parse
        // throws, and the error propagates through rethrow.
        PlainDate periodEnd = date.plus(Duration.parseCalendarPeriod(details.getSubscriptionPeriod()));
        long periodDays = CalendarUnit.DAYS.between(date, periodEnd);
        // Micros are divided by days with integer division, so 10,000,000 over 30 days gives
        // 333,333 per day; a period of zero days would throw ArithmeticException.
        dailyPrices.add(details.getPriceAmountMicros() / periodDays);
      }
      Timber.d(String.valueOf(dailyPrices));
      Comparable maxPrice = CollectionsKt.maxOrNull(dailyPrices);
      Intrinsics.checkNotNull(maxPrice);
      long maxDailyPrice = ((Number) maxPrice).longValue();
      ArrayList<Float> savings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dailyPrices, 10));
      Iterator<Long> priceIterator = dailyPrices.iterator();
      while (priceIterator.hasNext()) {
        // With a maximum of 333,333 and a yearly 164,383 (60,000,000 / 365), this gives (1 -
        // 0.4932) * 100 = 50.68, while the dearest SKU itself gives 0.
        savings.add((1 - (float) priceIterator.next().longValue() / maxDailyPrice) * 100);
      }
      ArrayList<Short> roundedSavings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(savings, 10));
      Iterator<Float> savingIterator = savings.iterator();
      while (savingIterator.hasNext()) {
        float saving = savingIterator.next().floatValue();
        // 50.68 rounds down to 50 and 0 stays 0, then the value is narrowed to short.
        short rounded = (short) (int) new BillingUtils(null).roundDownToFive(saving);
        roundedSavings.add(rounded);
      }
      Timber.d(String.valueOf(roundedSavings));
      Collection pairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(skus, 10));
      int index = 0;
      for (SkuDetails details : skus) {
        int next = index + 1;
        // Throws if the running index has wrapped negative past Integer.MAX_VALUE.
        if (index < 0) {
          CollectionsKt.throwIndexOverflow();
          throw null;
        }
        // The percent is taken by position, so skus must iterate in the same order here as in the
        // first pass for each SKU to get its own value.
        pairs.add(TuplesKt.to(details.getSku(), roundedSavings.get(index)));
        index = next;
      }
      // When two entries share a SKU, toMap keeps the later pair.
      return MapsKt.toMap(pairs);
    } catch (Throwable thrown) {
      // The original throwable propagates unchanged, whether checked or not.
      throw rethrow(thrown);
    }
  }

  /**
   * The marker exists only to reach the private constructor.
   */
  public SkuPriceCalculator(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    this();
  }

  // Rethrows any throwable, checked or not, unchanged
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
