/*
 * Lookup table from AvatarType ordinal in which only CUSTOMIZABLE reads 1 and every other constant
 * reads 0.
 */
package cz.talsator.clones.support;

import cz.talsator.annie2.rest.annie2.model.AvatarType;

public abstract class CustomAvatarOrdinalMap {
    public static final int[] $SwitchMap$cz$masterapp$annie2$rest$annie2$model$AvatarType = new int[AvatarType.values().length];

    static {
        $SwitchMap$cz$masterapp$annie2$rest$annie2$model$AvatarType[AvatarType.CUSTOMIZABLE.ordinal()] = 1;
    }
}
