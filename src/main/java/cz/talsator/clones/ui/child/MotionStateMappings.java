/*
 * Gives each MotionState ordinal a fixed small case number, so a switch can branch on stable ints
 * that do not shift if the enum's declaration order changes.
 */
package cz.talsator.clones.ui.child;

import cz.talsator.annie2.messaging.model.MotionState;

// Ordinal lookup tables for switches over MotionState.
public abstract class MotionStateMappings {
    /**
     * First table: OFF maps to 1, ON to 2 and MOTION to 3, and any constant not assigned here
     * stays 0. Sizing by values().length keeps every ordinal in range.
     */
    public static final int[] $SwitchMap$cz$masterapp$annie2$messaging$model$MotionState = new int[MotionState.values().length];
    public static final int[] $SwitchMap$cz$masterapp$annie2$messaging$model$MotionState$;

    static {
        MotionState off = MotionState.OFF;
        $SwitchMap$cz$masterapp$annie2$messaging$model$MotionState[off.ordinal()] = 1;
        MotionState on = MotionState.ON;
        $SwitchMap$cz$masterapp$annie2$messaging$model$MotionState[on.ordinal()] = 2;
        MotionState motion = MotionState.MOTION;
        $SwitchMap$cz$masterapp$annie2$messaging$model$MotionState[motion.ordinal()] = 3;
        // The second table numbers the same constants in a different order (ON 1, MOTION 2, OFF
        // 3), so the two tables are not interchangeable.
        $SwitchMap$cz$masterapp$annie2$messaging$model$MotionState$ = new int[MotionState.values().length];
        $SwitchMap$cz$masterapp$annie2$messaging$model$MotionState$[on.ordinal()] = 1;
        $SwitchMap$cz$masterapp$annie2$messaging$model$MotionState$[motion.ordinal()] = 2;
        $SwitchMap$cz$masterapp$annie2$messaging$model$MotionState$[off.ordinal()] = 3;
    }
}
