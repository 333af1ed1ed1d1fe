/*
 * Holds the single shared RegisterNavigationCompanion, created when the class loads.
 */
package cz.talsator.annie2.register;

public abstract class RegisterNavigationHolder {
    public static final RegisterNavigationCompanion companion = new RegisterNavigationCompanion(null);
}
