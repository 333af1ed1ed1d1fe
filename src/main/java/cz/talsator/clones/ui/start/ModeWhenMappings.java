/*
 * Builds two ordinal-indexed tables once, when the class loads. They turn a Mode constant into a
 * small case number that a switch can use.
 */
package cz.talsator.clones.ui.start;

import cz.talsator.clones.ui.subjects.Mode;

// Ordinal lookup tables for switches over Mode.
public abstract class ModeWhenMappings {
    /**
     * Indexed by Mode.ordinal(): CHILD maps to 1, PARENT to 2 and EDIT to 3. Any other constant
     * keeps the array default of 0.
     */
    public static final int[] $SwitchMap$cz$masterapp$clones$ui$subjects$Mode = new int[Mode.values().length];
    public static final int[] $SwitchMap$cz$masterapp$clones$ui$subjects$Mode$;

    static {
        Mode mode = Mode.CHILD;
        $SwitchMap$cz$masterapp$clones$ui$subjects$Mode[mode.ordinal()] = 1;
        Mode mode1 = Mode.PARENT;
        $SwitchMap$cz$masterapp$clones$ui$subjects$Mode[mode1.ordinal()] = 2;
        $SwitchMap$cz$masterapp$clones$ui$subjects$Mode[Mode.EDIT.ordinal()] = 3;
        // The second table numbers the cases differently: PARENT is 1, CHILD is 2, and EDIT and
        // every other constant stay 0.
        $SwitchMap$cz$masterapp$clones$ui$subjects$Mode$ = new int[Mode.values().length];
        $SwitchMap$cz$masterapp$clones$ui$subjects$Mode$[mode1.ordinal()] = 1;
        $SwitchMap$cz$masterapp$clones$ui$subjects$Mode$[mode.ordinal()] = 2;
    }
}
