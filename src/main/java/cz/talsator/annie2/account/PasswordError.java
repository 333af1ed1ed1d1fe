/*
 * Outcomes of a password check: empty, short or mismatched fields, a wrong password, an internal
 * error, or success.
 */
package cz.talsator.annie2.account;

public enum PasswordError {
   EMPTY_PASSWORD,
   EMPTY_NEW_PASSWORD,
   EMPTY_CONFIRM_PASSWORD,
   SHORT_PASSWORD,
   SHORT_NEW_PASSWORD,
   SHORT_CONFIRM_PASSWORD,
   WRONG_CONFIRMATION,
   WRONG_PASSWORD,
   INTERNAL_ERROR,
   SUCCESS
}
