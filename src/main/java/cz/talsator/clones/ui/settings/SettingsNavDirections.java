/*
 * Builds navigation directions for the settings screen. One method forwards every subscription
 * argument unchanged to billingAction on the shared PairingDirectionsHolder.pairingDirections.
 * Another wraps a Mode in a SubjectsAction. A static bridge fills in defaults from a bit mask
 * before delegating. The only public constructor takes a DefaultConstructorMarker, which lets the
 * holder class build one shared instance.
 */
package cz.talsator.clones.ui.settings;

import androidx.navigation.NavDirections;

import cz.talsator.annie2.data.ForeignPurchases;
import cz.talsator.clones.PairingDirectionsHolder;
import cz.talsator.clones.ui.subjects.Mode;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsNavDirections {
    public final NavDirections toSubscriptionDirections(String[] subs, String[] inapps, long firstTime, long secondTime, ForeignPurchases foreign, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, boolean fifthFlag) {
        Intrinsics.checkNotNullParameter(subs, "subs");
        Intrinsics.checkNotNullParameter(inapps, "inapps");
        // Only the three reference parameters are checked; the longs and flags cannot be null.
        Intrinsics.checkNotNullParameter(foreign, "foreign");
        return PairingDirectionsHolder.pairingDirections.billingAction(subs, inapps, firstTime, secondTime, foreign, firstFlag, secondFlag, thirdFlag, fourthFlag, fifthFlag);
    }

    // Default-argument bridge: each set bit in mask replaces the matching argument with its default.
    public static NavDirections toSubscriptionDirections$default(SettingsNavDirections settingsNavDirections, String[] subs, String[] inapps, long firstTime, long secondTime, ForeignPurchases foreign, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, boolean fifthFlag, int mask, Object marker) {
        // Example: mask 36 (4 | 32) makes firstTime -1 and firstFlag false and keeps everything
        // else. Bits 1, 2, 16 and 64 are not tested, so subs, inapps, foreign and secondFlag are
        // always passed as given.
        return settingsNavDirections.toSubscriptionDirections(subs, inapps, (mask & 4) != 0 ? -1 : firstTime, (mask & 8) != 0 ? -1 : secondTime, foreign, (mask & 32) != 0 ? false : firstFlag, secondFlag, (mask & 128) != 0 ? false : thirdFlag, (mask & 256) != 0 ? false : fourthFlag, (mask & 512) == 0 ? fifthFlag : false);
    }

    public final NavDirections toModeDirections(Mode mode) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        return new SubjectsAction(mode);
    }

    private SettingsNavDirections() {
    }

    public SettingsNavDirections(DefaultConstructorMarker marker) {
        this();
    }
}
