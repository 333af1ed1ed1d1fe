package cz.talsator.clones.ui.settings;

/**
 * Holds the single shared SettingsNavDirections, created once when this class initializes.
 */
public abstract class SettingsNavDirectionsHolder {
    public static final SettingsNavDirections navDirections = new SettingsNavDirections(null);
}
