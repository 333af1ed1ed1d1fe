/*
 * Lookup table that gives each AvatarType ordinal a case number from 1 to 5, so code can branch on
 * an int.
 */
package cz.talsator.clones.support;

import cz.talsator.annie2.rest.annie2.model.AvatarType;

public abstract class AvatarTypeSwitchMap {
    /**
     * Sized by values().length so every constant has a slot. Slots not set below keep 0.
     */
    public static final int[] $SwitchMap$cz$masterapp$annie2$rest$annie2$model$AvatarType = new int[AvatarType.values().length];

    static {
        // Numbers follow declaration order here, DEFAULT_1 to CUSTOMIZABLE. For example, reading
        // the table at DEFAULT_3.ordinal() gives 3.
        $SwitchMap$cz$masterapp$annie2$rest$annie2$model$AvatarType[AvatarType.DEFAULT_1.ordinal()] = 1;
        $SwitchMap$cz$masterapp$annie2$rest$annie2$model$AvatarType[AvatarType.DEFAULT_2.ordinal()] = 2;
        $SwitchMap$cz$masterapp$annie2$rest$annie2$model$AvatarType[AvatarType.DEFAULT_3.ordinal()] = 3;
        $SwitchMap$cz$masterapp$annie2$rest$annie2$model$AvatarType[AvatarType.DEFAULT_4.ordinal()] = 4;
        $SwitchMap$cz$masterapp$annie2$rest$annie2$model$AvatarType[AvatarType.CUSTOMIZABLE.ordinal()] = 5;
    }
}
