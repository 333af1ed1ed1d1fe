/*
 * Lookup table from a Platforms ordinal to a branch number: 1 for ANDROID, 2 for IOS, 3 for
 * WINDOWS, and 0 for every other constant.
 */
package cz.talsator.clones.ui.devices;

import cz.talsator.annie2.rest.annie2.model.Platforms;

public abstract class PlatformSwitchMap {
    /**
     * The array is sized by the enum, so every ordinal is a valid index, and entries not set below
     * stay 0.
     */
    public static final int[] $SwitchMap$cz$masterapp$annie2$rest$annie2$model$Platforms = new int[Platforms.values().length];

    // Maps each platform's ordinal to its switch branch.
    static {
        $SwitchMap$cz$masterapp$annie2$rest$annie2$model$Platforms[Platforms.ANDROID.ordinal()] = 1;
        $SwitchMap$cz$masterapp$annie2$rest$annie2$model$Platforms[Platforms.IOS.ordinal()] = 2;
        $SwitchMap$cz$masterapp$annie2$rest$annie2$model$Platforms[Platforms.WINDOWS.ordinal()] = 3;
    }
}
