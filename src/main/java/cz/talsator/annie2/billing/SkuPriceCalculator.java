package cz.talsator.annie2.billing;

import kotlin.jvm.internal.Intrinsics;

import android.content.res.Resources;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import net.time4j.o1;

public final class SkuPriceCalculator {
  private SkuPriceCalculator() {
  }

  public final BillingPlan findBillingItemForSku(SkuDetails skuDetails, Resources resources) {
    BillingPlan[] values = BillingPlan.values();
    int length = values.length;
    int i = 0;
    BillingPlan billingPlan = null;
    for (int i2 = 0; i2 < length; i2++) {
      BillingPlan billingPlan2 = values[i2];
      if (Intrinsics.areEqual(resources == null ? null : resources.getString(billingPlan2.getProductIdRes()), skuDetails.f())) {
        billingPlan = billingPlan2;
        break;
      }
    }
    if (billingPlan != null) {
      return billingPlan;
    }
    BillingPlan[] values2 = BillingPlan.values();
    int length2 = values2.length;
    while (i < length2) {
      BillingPlan billingPlan3 = values2[i];
      if (Intrinsics.areEqual(billingPlan3.getSubPeriod(), skuDetails.g())) {
        return billingPlan3;
      }
      i++;
    }
    return null;
  }

  public final BillingPlan findBillingItem(Purchase purchase, Resources resources) {
    BillingPlan[] values = BillingPlan.values();
    int length = values.length;
    int i = 0;
    while (i < length) {
      BillingPlan billingPlan = values[i];
      String string = resources == null ? null : resources.getString(billingPlan.getProductIdRes());
      i++;
      if (Intrinsics.areEqual(string, purchase.f())) {
        return billingPlan;
      }
    }
    return null;
  }

  public final boolean hasFlag(String sku, Resources resources) {
    try {
      a: {
        BillingPlan[] values = BillingPlan.values();
        int length = values.length;
        int i = 0;
        BillingPlan billingPlan = null;
        while (true) {
          if (i >= length) {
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
      q.a.d_2.m(e);
    }
    return false;
  }

  // Maps each SKU to how much it saves per day, in percent rounded down to five, against the most expensive one
  public final Map<String, kotlin.d0> calculateSavingsPercents(Collection<? extends SkuDetails> skus) {
    try {
      if (skus.isEmpty()) {
        return kotlin.i0.s0.h();
      }
      net.time4j.s3.t0 date = o1.k1();
      ArrayList<Long> dailyPrices = new ArrayList<>(kotlin.i0.x.s(skus, 10));
      Iterator<? extends SkuDetails> iterator = skus.iterator();
      while (iterator.hasNext()) {
        SkuDetails details = iterator.next();
        o1 periodEnd = (o1) date.W(net.time4j.j0.D(details.g()));
        net.time4j.p_2[] units = new net.time4j.p_2[1];
        net.time4j.p_2 days = units[0] = net.time4j.p_2.DAYS;
        long periodDays = ((net.time4j.j0) net.time4j.j0.t(units).a(date, periodEnd)).r(days);
        dailyPrices.add(details.d() / periodDays);
      }
      q.a.d_2.a(String.valueOf(dailyPrices));
      Comparable maxPrice = kotlin.i0.x.m0(dailyPrices);
      Intrinsics.checkNotNull(maxPrice);
      long maxDailyPrice = ((Number) maxPrice).longValue();
      ArrayList<Float> savings = new ArrayList<>(kotlin.i0.x.s(dailyPrices, 10));
      Iterator<Long> priceIterator = dailyPrices.iterator();
      while (priceIterator.hasNext()) {
        savings.add((1 - (float) priceIterator.next().longValue() / maxDailyPrice) * 100);
      }
      ArrayList<kotlin.d0> roundedSavings = new ArrayList<>(kotlin.i0.x.s(savings, 10));
      Iterator<Float> savingIterator = savings.iterator();
      while (savingIterator.hasNext()) {
        float saving = savingIterator.next().floatValue();
        short rounded = (short) (int) BillingFragmentViewModel.Companion.roundDownToFive(saving);
        kotlin.d0.e(rounded);
        roundedSavings.add(kotlin.d0.a(rounded));
      }
      q.a.d_2.a(String.valueOf(roundedSavings));
      Collection pairs = new ArrayList<>(kotlin.i0.x.s(skus, 10));
      int index = 0;
      for (SkuDetails details : skus) {
        int next = index + 1;
        if (index < 0) {
          kotlin.i0.x.r();
          throw null;
        }
        pairs.add(kotlin.y.a(details.f(), roundedSavings.get(index)));
        index = next;
      }
      return kotlin.i0.s0.r(pairs);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public SkuPriceCalculator(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    this();
  }

  // Rethrows any throwable, checked or not, unchanged
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
