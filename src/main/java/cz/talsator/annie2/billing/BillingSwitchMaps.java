/*
 * Lookup tables that map enum ordinals to case numbers 1 to 3 for switch statements. There is one
 * table for broadcast types and one for purchase platforms, and both are filled once in the static
 * initializer. An ordinal that is not listed stays 0.
 */
package cz.talsator.annie2.billing;

import cz.talsator.annie2.UserFirebaseMessagingService;
import cz.talsator.annie2.rest.annie2.model.PurchasePlatform;

public abstract class BillingSwitchMaps {
  /**
   * Sized from BroadcastType.values(), so every constant has a slot even when it is not assigned a
   * case below.
   */
  public static final int[] $SwitchMap$cz$masterapp$annie2$UserFirebaseMessagingService$BroadcastType = new int[UserFirebaseMessagingService.BroadcastType.values().length];
  public static final int[] $SwitchMap$cz$masterapp$annie2$rest$annie2$model$PurchasePlatform;

  static {
    // Case numbers here are BROADCAST_GROUP_CHANGE 1, BROADCAST_GROUP_REGISTERED 2 and
    // BROADCAST_SUBSCRIPTION_CHANGE 3.
    $SwitchMap$cz$masterapp$annie2$UserFirebaseMessagingService$BroadcastType[UserFirebaseMessagingService.BroadcastType.BROADCAST_GROUP_CHANGE.ordinal()] = 1;
    $SwitchMap$cz$masterapp$annie2$UserFirebaseMessagingService$BroadcastType[UserFirebaseMessagingService.BroadcastType.BROADCAST_GROUP_REGISTERED.ordinal()] = 2;
    $SwitchMap$cz$masterapp$annie2$UserFirebaseMessagingService$BroadcastType[UserFirebaseMessagingService.BroadcastType.BROADCAST_SUBSCRIPTION_CHANGE.ordinal()] = 3;
    // Case numbers for this table are PLATFORM_IOS 1, PLATFORM_ANDROID 2 and PLATFORM_PAYPAL 3;
    // any other platform reads 0.
    $SwitchMap$cz$masterapp$annie2$rest$annie2$model$PurchasePlatform = new int[PurchasePlatform.values().length];
    $SwitchMap$cz$masterapp$annie2$rest$annie2$model$PurchasePlatform[PurchasePlatform.PLATFORM_IOS.ordinal()] = 1;
    $SwitchMap$cz$masterapp$annie2$rest$annie2$model$PurchasePlatform[PurchasePlatform.PLATFORM_ANDROID.ordinal()] = 2;
    $SwitchMap$cz$masterapp$annie2$rest$annie2$model$PurchasePlatform[PurchasePlatform.PLATFORM_PAYPAL.ordinal()] = 3;
  }
}
