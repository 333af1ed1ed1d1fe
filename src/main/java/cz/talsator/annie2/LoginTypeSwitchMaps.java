package cz.talsator.annie2;

import cz.talsator.annie2.login.LoginType;
import cz.talsator.annie2.rest.annie2.model.TokenProvider;

// Tables mapping enum ordinals to switch case indexes.
public abstract class LoginTypeSwitchMaps {
    /**
     * Tables are indexed by ordinal, so any entry left unmapped reads 0 and falls to the default
     * branch.
     */
    public static final int[] $SwitchMap$cz$masterapp$annie2$login$LoginType = new int[LoginType.values().length];
    public static final int[] $SwitchMap$cz$masterapp$annie2$rest$annie2$model$TokenProvider;
    public static final int[] $SwitchMap$cz$masterapp$annie2$login$LoginType$;

    static {
        LoginType email = LoginType.EMAIL;
        $SwitchMap$cz$masterapp$annie2$login$LoginType[email.ordinal()] = 1;
        LoginType google = LoginType.GOOGLE;
        $SwitchMap$cz$masterapp$annie2$login$LoginType[google.ordinal()] = 2;
        LoginType facebook = LoginType.FACEBOOK;
        $SwitchMap$cz$masterapp$annie2$login$LoginType[facebook.ordinal()] = 3;
        $SwitchMap$cz$masterapp$annie2$rest$annie2$model$TokenProvider = new int[TokenProvider.values().length];
        // Only FACEBOOK (1) and GOOGLE (2) are mapped. Any other TokenProvider reads 0.
        $SwitchMap$cz$masterapp$annie2$rest$annie2$model$TokenProvider[TokenProvider.FACEBOOK.ordinal()] = 1;
        $SwitchMap$cz$masterapp$annie2$rest$annie2$model$TokenProvider[TokenProvider.GOOGLE.ordinal()] = 2;
        // This second LoginType table puts FACEBOOK before GOOGLE: EMAIL is 1, FACEBOOK 2 and
        // GOOGLE 3, whereas the first table gives GOOGLE 2.
        $SwitchMap$cz$masterapp$annie2$login$LoginType$ = new int[LoginType.values().length];
        $SwitchMap$cz$masterapp$annie2$login$LoginType$[email.ordinal()] = 1;
        $SwitchMap$cz$masterapp$annie2$login$LoginType$[facebook.ordinal()] = 2;
        $SwitchMap$cz$masterapp$annie2$login$LoginType$[google.ordinal()] = 3;
    }
}
