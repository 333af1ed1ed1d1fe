/*
 * Exposes one shared FinishPairingDirections, created when this class is initialized.
 */
package cz.talsator.clones;

public abstract class FinishPairingDirectionsHolder {

  public static final FinishPairingDirections finishPairingDirections = new FinishPairingDirections(null);
}
