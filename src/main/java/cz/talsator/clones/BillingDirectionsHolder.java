/*
 * Exposes one shared BillingDirections, created when this class is initialized.
 */
package cz.talsator.clones;

public abstract class BillingDirectionsHolder {

    public static final BillingDirections billingDirections = new BillingDirections(null);
}
