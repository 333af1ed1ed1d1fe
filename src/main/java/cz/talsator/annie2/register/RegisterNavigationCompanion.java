/*
 * Supplies the directions for the register action. Each call returns a new ActionOnlyNavDirections
 * for AccountDestinations.registerAction, which carries no arguments.
 */
package cz.talsator.annie2.register;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import cz.talsator.annie2.account.AccountDestinations;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RegisterNavigationCompanion {
    public final NavDirections getNavigationAction() {
        return new ActionOnlyNavDirections(AccountDestinations.registerAction);
    }

    private RegisterNavigationCompanion() {
    }

    /**
     * RegisterNavigationHolder calls this with a null marker; it only delegates to the private
     * constructor.
     */
    public RegisterNavigationCompanion(DefaultConstructorMarker marker) {
        this();
    }
}
