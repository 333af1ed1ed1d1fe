/*
 * Supplies the finish pairing navigation action as an argument-free ActionOnlyNavDirections.
 */
package cz.talsator.clones;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import cz.talsator.nancybabymonitor.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FinishPairingDirections {

  private FinishPairingDirections() {
  }

  public final NavDirections finishPairingAction() {
    return new ActionOnlyNavDirections(R.id.finish_pairing);
  }

  /**
   * The marker is ignored; it only lets FinishPairingDirectionsHolder reach the private
   * constructor.
   */
  public FinishPairingDirections(DefaultConstructorMarker marker) {
    this();
  }
}
