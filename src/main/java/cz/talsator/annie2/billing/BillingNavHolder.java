/*
 * Holds the one shared BillingNavActions instance, created when this class is loaded.
 */
package cz.talsator.annie2.billing;

public abstract class BillingNavHolder {
  public static final cz.talsator.annie2.billing.BillingNavActions actions = new cz.talsator.annie2.billing.BillingNavActions(null);
}
