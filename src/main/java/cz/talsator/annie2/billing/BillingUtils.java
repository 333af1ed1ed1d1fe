package cz.talsator.annie2.billing;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class BillingUtils {
  private BillingUtils() {
  }

  // Compares the second segment of both SKUs; any failure counts as a mismatch
  public final boolean matchesSkuSegment(String sku, String purchaseSku) {
    if (Intrinsics.areEqual(sku, purchaseSku)) {
      return true;
    }
    boolean equal = true;
    try {
      List<String> skuPieces = sku == null ? null : kotlin.u0.p_2.w0(sku, new char[]{}, false, 0, 6, null);
      String skuSegment = skuPieces == null ? null : skuPieces.get(1);
      List<String> purchasePieces = purchaseSku == null ? null : kotlin.u0.p_2.w0(purchaseSku, new char[]{}, false, 0, 6, null);
      String purchaseSegment = purchasePieces == null ? null : purchasePieces.get(1);
      if (!Intrinsics.areEqual(skuSegment, purchaseSegment)) {
        equal = false;
      }
      return equal;
    } catch (Throwable e) {
      q.a.d_2.m(e);
      return false;
    }
  }

  public final long roundDownToFive(float number) {
    return (long) (5 * (float) Math.floor(number / 5));
  }

  public BillingUtils(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    this();
  }
}
