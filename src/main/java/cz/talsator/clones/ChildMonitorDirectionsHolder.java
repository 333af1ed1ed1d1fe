/*
 * Exposes one shared ChildMonitorSettingsDirections, created when this class is initialized.
 */
package cz.talsator.clones;

public abstract class ChildMonitorDirectionsHolder {

  public static final ChildMonitorSettingsDirections childMonitorSettingsDirections = new ChildMonitorSettingsDirections(null);
}
