package cz.talsator.clones.ui.devices;

public abstract class DevicesFragmentDirections {
    /**
     * Entry point for the devices screen's navigation actions.
     */
    public static final DevicesFragmentDirectionsFactory Companion = new DevicesFragmentDirectionsFactory(null);
}
