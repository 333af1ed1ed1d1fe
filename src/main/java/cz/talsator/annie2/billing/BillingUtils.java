/*
 * Small billing helpers: a tolerant SKU comparison, and rounding down to a multiple of five, which
 * SkuPriceCalculator uses for savings percents.
 */
package cz.talsator.annie2.billing;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class BillingUtils {
  private BillingUtils() {
  }

  // Compares the second segment of both SKUs; any failure counts as a mismatch
  public final boolean matchesSkuSegment(String sku, String purchaseSku) {
    // Identical strings, including two nulls, match without any splitting.
    if (Intrinsics.areEqual(sku, purchaseSku)) {
      return true;
    }
    boolean equal = true;
    try {
      List<String> skuPieces = sku == null ? null : kotlin.text.StringsKt.split(sku, new char[]{}, false, 0);
      String skuSegment = skuPieces == null ? null : skuPieces.get(1);
      List<String> purchasePieces = purchaseSku == null ? null : kotlin.text.StringsKt.split(purchaseSku, new char[]{}, false, 0);
      String purchaseSegment = purchasePieces == null ? null : purchasePieces.get(1);
      if (!Intrinsics.areEqual(skuSegment, purchaseSegment)) {
        equal = false;
      }
      return equal;
    } catch (Throwable e) {
      timber.log.Timber.w(e);
      return false;
    }
  }

  /**
   * Floors number / 5 and scales back up. For example, 37.8 gives floor(7.56) = 7, so 35, and -3
   * gives floor(-0.6) = -1, so -5.
   */
  public final long roundDownToFive(float number) {
    return (long) (5 * (float) Math.floor(number / 5));
  }

  public BillingUtils(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    this();
  }
}
