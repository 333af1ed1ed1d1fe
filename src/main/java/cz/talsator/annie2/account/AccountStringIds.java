/*
 * Collects resource id constants for the account package. Four are written as numeric ids, and the
 * rest alias one raw resource and several string resources.
 */
package cz.talsator.annie2.account;

public abstract class AccountStringIds {
   public static final int stringRes1 = 2131820550;
   public static final int stringRes2 = 2131820551;
   public static final int stringRes3 = 2131820554;
   public static final int stringRes4 = 2131820556;
   /**
    * This entry names a raw resource, not a string, so it must be opened as raw data.
    */
   public static final int errorAnimation = R.raw.error;
   public static final int errorTitle = R.string.account_error_title;
   public static final int sessionExpiredMessage = R.string.session_expired_message;
   public static final int apiErrorCode_6 = R.string.apiErrorCode_6;
   public static final int registrationError = R.string.registration_error;
   public static final int retry = R.string.retry;
}
