/*
 * Builds the NavDirections the login flow navigates with. Three fixed actions wrap
 * AccountDestinations ids in ActionOnlyNavDirections, which carry no arguments. The error dialog
 * direction carries its message and is delegated to DialogNavigationHolder.
 */
package cz.talsator.annie2.login;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import cz.talsator.annie2.account.AccountDestinations;
import cz.talsator.annie2.account.DialogNavigationHolder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LoginNavigationActions {
    private LoginNavigationActions() {
    }

    public final NavDirections toAccountSection() {
        return new ActionOnlyNavDirections(AccountDestinations.accountSection);
    }

    public final NavDirections toErrorDialog(String errorMessage) {
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        // A null message throws before DialogNavigationHolder is called.
        return DialogNavigationHolder.dialogNavigation.errorDialogAction(errorMessage);
    }

    public final NavDirections toLoginSuccess() {
        return new ActionOnlyNavDirections(AccountDestinations.actionAccount);
    }

    public final NavDirections toRegistration() {
        return new ActionOnlyNavDirections(AccountDestinations.registration);
    }

    /**
     * The marker constructor only forwards to the private one. LoginNavigation uses it to create
     * its single shared instance.
     */
    public LoginNavigationActions(DefaultConstructorMarker marker) {
        this();
    }
}
