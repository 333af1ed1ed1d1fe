/*
 * Holds one shared LoginNavigationActions as the login flow's single access point for navigation
 * directions.
 */
package cz.talsator.annie2.login;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class LoginNavigation {
    public static final LoginNavigationActions actions = new LoginNavigationActions((DefaultConstructorMarker) null);
}
