/*
 * Supplies the navigation action that leads to the child monitor settings screen. The public
 * constructor ignores its marker argument and delegates to the private one.
 */
package cz.talsator.clones.ui.child;

import androidx.navigation.NavDirections;

import cz.talsator.clones.ChildMonitorDirectionsHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChildNavigation {
    private ChildNavigation() {
    }

    /**
     * Returns a NavDirections action rather than a controller, and fetches it from the directions
     * holder on every call instead of caching it.
     */
    public final NavDirections getNavController() {
        return ChildMonitorDirectionsHolder.childMonitorSettingsDirections.childMonitorSettingsAction();
    }

    public ChildNavigation(DefaultConstructorMarker constructorMarker) {
        this();
    }
}
