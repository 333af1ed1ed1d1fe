/*
 * Built once when the class loads, sized so every ValidationState ordinal has a slot.
 */
package cz.talsator.annie2.login;

import cz.talsator.annie2.ValidationState;

/**
 * Ordinal-to-branch table for switches over {@link ValidationState}.
 */
public abstract class ValidationStateWhenMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[ValidationState.values().length];

    static {
        $EnumSwitchMapping$0[ValidationState.VALID.ordinal()] = 1;
        // Only VALID (1) and NOTHING (2) get branches. Other ValidationState constants keep 0 and
        // reach the default branch.
        $EnumSwitchMapping$0[ValidationState.NOTHING.ordinal()] = 2;
    }
}
