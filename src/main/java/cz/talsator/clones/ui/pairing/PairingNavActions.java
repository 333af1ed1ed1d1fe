/*
 * Builds the NavDirections used by the pairing screens: two argument-free actions, a login action
 * wrapping a register flag, and a finish action taken from FinishPairingDirectionsHolder.
 */
package cz.talsator.clones.ui.pairing;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import cz.talsator.clones.FinishPairingDirectionsHolder;
import cz.talsator.nancybabymonitor.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PairingNavActions {

  private PairingNavActions() {
  }

  public final NavDirections createCodeAction() {
    return new ActionOnlyNavDirections(R.id.create_code_action);
  }

  public final NavDirections enterCodeAction() {
    return new ActionOnlyNavDirections(R.id.enter_code_action);
  }

  public final NavDirections finishPairingAction() {
    return FinishPairingDirectionsHolder.finishPairingDirections.finishPairingAction();
  }

  /**
   * Default-argument bridge: if bit 1 of mask is set, register is replaced by false before
   * delegating, so mask 1 with register true still yields LoginAction(register=false); marker is
   * ignored.
   */
  public static NavDirections loginAction$default(PairingNavActions actions, boolean register, int mask, Object marker) {
    if ((mask & 1) != 0) {
      register = false;
    }

    return actions.loginAction(register);
  }

  public final NavDirections loginAction(boolean register) {
    return new LoginAction(register);
  }

  public PairingNavActions(DefaultConstructorMarker marker) {
    this();
  }
}
