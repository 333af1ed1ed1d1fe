/*
 * Builds the navigation directions used from the billing screens. Three methods wrap a fixed
 * action id in ActionOnlyNavDirections with no arguments, toRegister wraps a flag in
 * RegisterAction, and toPurchase delegates to AccountDirections. BillingNavHolder.actions keeps
 * one shared instance.
 */
package cz.talsator.annie2.billing;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public final class BillingNavActions {
  private BillingNavActions() {
  }

  public final NavDirections toSettings() {
    return new ActionOnlyNavDirections(cz.talsator.annie2.account.R.id.action_to_settings);
  }

  public final NavDirections toLogin() {
    return new ActionOnlyNavDirections(cz.talsator.annie2.account.R.id.action_to_login);
  }

  /**
   * The flag ends up under the "register" key of the bundle that RegisterAction builds.
   */
  public final NavDirections toRegister(boolean includeTrial) {
    return new RegisterAction(includeTrial);
  }

  public final NavDirections toRegister() {
    return toRegister(true);
  }

  /**
   * Bit 0 of i marks the flag as omitted, so i = 1 yields toRegister(true) whatever includeTrial
   * holds; obj is ignored.
   */
  public static NavDirections toRegister$default(cz.talsator.annie2.billing.BillingNavActions action, boolean includeTrial, int i, Object obj) {
    if ((i & 1) != 0) {
      includeTrial = true;
    }
    return action.toRegister(includeTrial);
  }

  public final NavDirections toOffers() {
    return new ActionOnlyNavDirections(cz.talsator.annie2.account.R.id.action_to_offers);
  }

  public final NavDirections toPurchase() {
    return cz.talsator.annie2.account.AccountDirections.Companion.actionToPurchase();
  }

  /**
   * The marker exists only to reach the private constructor; BillingNavHolder passes null.
   */
  public BillingNavActions(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    this();
  }
}
