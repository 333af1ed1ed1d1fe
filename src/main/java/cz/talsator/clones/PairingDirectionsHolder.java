/*
 * Exposes one shared PairingDirections, created when this class is initialized.
 */
package cz.talsator.clones;

public abstract class PairingDirectionsHolder {

    public static final PairingDirections pairingDirections = new PairingDirections(null);
}
