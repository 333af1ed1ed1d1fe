/*
 * Copies string resource ids from R into public int constants for the account screens and their
 * dialogs. Each value is an id to pass to getString or a view's setText, never the text itself.
 */
package cz.talsator.annie2.account;

/**
 * String resources of the account screens and of the error and success dialogs.
 */
public abstract class StringIds {
    /**
     * Holds the id of a string resource, not the client id text; read the actual value with
     * getString before use.
     */
    public static final int googleClientId = R.string.google_client_id;
    public static final int requestIdLabel = R.string.request_id_label;
    /**
     * Field and resource names can differ, as here where errorTitle reads account_error_title, so
     * search by resource name as well.
     */
    public static final int errorTitle = R.string.account_error_title;
    public static final int copyButton = R.string.copy_button;
    public static final int errorDialogButton = R.string.error_dialog_button;
    public static final int loggedInUserEmailFormat = R.string.logged_in_user_email_format;
    public static final int loggedInAs = R.string.logged_in_as;
    public static final int premiumExpiredTitle = R.string.premium_expired_title;
    public static final int premiumActive = R.string.premium_active;
    public static final int premiumTimeRemaining = R.string.premium_time_remaining;
    public static final int trialExpired = R.string.trial_expired;
    public static final int trialRefreshed = R.string.trial_refreshed;
    public static final int trialTimeRemaining = R.string.trial_time_remaining;
    public static final int sessionExpiredTitle = R.string.session_expired_title;
    public static final int passwordHelper = R.string.password_helper;
    public static final int usernameHelper = R.string.username_helper;
    public static final int inputHint = R.string.input_hint;
    public static final int invalid_email = R.string.invalid_email;
    public static final int incorrect_entry_too_short = R.string.incorrect_entry_too_short;
    /**
     * These fields hold string ids; the 401 and 39 in their names come from the resource names and
     * are not the values.
     */
    public static final int apiErrorCode_401 = R.string.apiErrorCode_401;
    public static final int apiErrorCode_39 = R.string.apiErrorCode_39;
    public static final int result_change_password_message = R.string.result_change_password_message;
    public static final int success_title = R.string.success_title;
    public static final int okay = R.string.okay;
    /**
     * Upper-case names here are still string ids, not flags or counts.
     */
    public static final int PURCHASE_ALREADY_ACKNOWLEDGED = R.string.purchase_already_acknowledged;
    public static final int device_already_registered = R.string.device_already_registered;
    public static final int DEVICES_FOUND = R.string.devices_found;
}
