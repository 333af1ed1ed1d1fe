/*
 * Built once when the class loads. The first table sends GOOGLE to 1, EMAIL to 2 and FACEBOOK to
 * 3.
 */
package cz.talsator.annie2.login;

/**
 * Ordinal-to-branch tables for switches over {@link LoginMethod}.
 */
public abstract class LoginMethodWhenMappings {
    /**
     * Sized from values().length so every ordinal has a slot; a slot that is never assigned keeps
     * 0 and matches no case.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[LoginMethod.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        LoginMethod google = LoginMethod.GOOGLE;
        $EnumSwitchMapping$0[google.ordinal()] = 1;
        $EnumSwitchMapping$0[LoginMethod.EMAIL.ordinal()] = 2;
        LoginMethod facebook = LoginMethod.FACEBOOK;
        $EnumSwitchMapping$0[facebook.ordinal()] = 3;
        // The second table covers only GOOGLE (1) and FACEBOOK (2). EMAIL's slot stays 0, so a
        // switch through this table sends EMAIL to its default branch.
        $EnumSwitchMapping$1 = new int[LoginMethod.values().length];
        $EnumSwitchMapping$1[google.ordinal()] = 1;
        $EnumSwitchMapping$1[facebook.ordinal()] = 2;
    }
}
