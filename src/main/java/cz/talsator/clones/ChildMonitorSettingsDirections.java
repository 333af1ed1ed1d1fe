/*
 * Supplies the child monitor settings navigation action, which carries only its action id and no
 * arguments.
 */
package cz.talsator.clones;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import cz.talsator.nancybabymonitor.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChildMonitorSettingsDirections {

  private ChildMonitorSettingsDirections() {
  }

  /**
   * Each call returns a new ActionOnlyNavDirections whose argument bundle is empty.
   */
  public final NavDirections childMonitorSettingsAction() {
    return new ActionOnlyNavDirections(R.id.child_monitor_settings_action);
  }

  public ChildMonitorSettingsDirections(DefaultConstructorMarker marker) {
    this();
  }
}
