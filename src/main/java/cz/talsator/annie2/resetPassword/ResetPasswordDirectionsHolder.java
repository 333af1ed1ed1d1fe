/*
 * One shared ResetPasswordDirections instance, created when this class is initialized.
 */
package cz.talsator.annie2.resetPassword;

public abstract class ResetPasswordDirectionsHolder {
    public static final ResetPasswordDirections directions = new ResetPasswordDirections(null);
}
