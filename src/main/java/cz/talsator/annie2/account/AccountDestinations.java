/*
 * Copies view, destination, action and menu-item ids from R into public int constants, so other
 * code reads them through one class. Field names follow their resource names, camelCase or
 * snake_case as declared.
 */
package cz.talsator.annie2.account;

/**
 * Ids of the account views, destinations, actions and menu items, read by the bindings and the
 * navigation holders.
 */
public abstract class AccountDestinations {
    /**
     * Each value is the id that this module's R assigns, so renaming or deleting the resource
     * breaks the build here first.
     */
    public static final int account = R.id.account;
    public static final int accountSection = R.id.accountSection;
    public static final int actionAccount = R.id.actionAccount;
    public static final int actionDismiss = R.id.actionDismiss;
    public static final int actionErrorDialog = R.id.actionErrorDialog;
    public static final int loginFragment = R.id.loginFragment;
    public static final int registerAction = R.id.registerAction;
    public static final int registration = R.id.registration;
    public static final int successDialog = R.id.successDialog;
    public static final int menuLogout = R.id.menuLogout;
    /**
     * The fields from here on keep the snake_case of their resource names.
     */
    public static final int submit_button = R.id.submit_button;
    public static final int title_text = R.id.title_text;
    public static final int subtitle_text = R.id.subtitle_text;
    public static final int email_layout = R.id.email_layout;
    public static final int new_password_layout = R.id.new_password_layout;
    public static final int confirm_password_layout = R.id.confirm_password_layout;
    public static final int footer_text = R.id.footer_text;
    public static final int pagerTitle = R.id.pagerTitle;
    public static final int pager = R.id.pager;
    public static final int contentGroup = R.id.contentGroup;
    public static final int indicator = R.id.indicator;
}
