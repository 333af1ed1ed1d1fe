/*
 * Exposes WakeLockService's battery-optimization-requested flag as an enabled property; both
 * accessors forward to WakeLockService and this class stores nothing.
 */
package cz.talsator.annie2.service;

public final class BooleanSettings {
    public final boolean getEnabled() {
        return WakeLockService.getBatteryOptimizationRequested();
    }

    public final void setEnabled(boolean value) {
        WakeLockService.setBatteryOptimizationRequested(value);
    }

    private BooleanSettings() {
    }

    public BooleanSettings(kotlin.n0.d.i_2 defaultConstructorMarker) {
        this();
    }
}
