/*
 * Holds one shared PairingNavActions, created when this class is initialized.
 */
package cz.talsator.clones.ui.pairing;

public abstract class PairingNavActionsHolder {

  public static final PairingNavActions navActions = new PairingNavActions(null);

}
