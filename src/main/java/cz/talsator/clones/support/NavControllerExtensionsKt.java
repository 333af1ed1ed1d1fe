/*
 * Navigation helper that navigates only when the current destination accepts the requested
 * directions.
 */
package cz.talsator.clones.support;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;

import kotlin.n0.d.Intrinsics;

public abstract class NavControllerExtensionsKt {
    /**
     * Calls u only when i() yields a destination and that destination's l for destination.e() is
     * non-null. Otherwise the call silently does nothing.
     */
    public static final void navigateSafe(NavController $this$navigateSafe, NavDirections destination) {
        Intrinsics.e($this$navigateSafe, "$this$navigateSafe");
        Intrinsics.e(destination, "destination");
        NavDestination action = $this$navigateSafe.i();
        if (action != null && action.l(destination.e()) != null) {
            $this$navigateSafe.u(destination);
        }
    }
}
