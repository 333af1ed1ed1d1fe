/*
 * Gives typed access to the views of an account form whose root is a ScrollView. inflate builds
 * the layout and passes its root to bind. bind looks up seven views by id in a fixed order and
 * stops at the first one it cannot find. The private constructor keeps the submit button, the
 * three input layouts and the root; callers then use the public fields instead of repeated
 * findViewById calls.
 */
package cz.talsator.annie2.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import cz.talsator.annie2.account.AccountDestinations;
import cz.talsator.annie2.account.LayoutIds;

/**
 * Instances come only from bind or inflate because the constructor is private, and no field
 * changes after construction.
 */
public final class AccountFormScrollBinding {
    private final ScrollView rootView;

    /**
     * passwordLayout is filled from the new_password_layout id, not from a plain password id.
     */
    public final TextInputLayout emailLayout;
    public final TextInputLayout passwordLayout;
    public final TextInputLayout confirmLayout;
    public final MaterialButton submitButton;

    /**
     * title, subtitle and footer are passed in only so that bind can require them; they are
     * dropped here and no field exposes them.
     */
    private AccountFormScrollBinding(
            @NonNull ScrollView rootView,
            @NonNull MaterialButton submitButton,
            @NonNull MaterialTextView title,
            @NonNull MaterialTextView subtitle,
            @NonNull TextInputLayout emailLayout,
            @NonNull TextInputLayout passwordLayout,
            @NonNull TextInputLayout confirmLayout,
            @NonNull MaterialTextView footer) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.confirmLayout = confirmLayout;
    }

    // Every view must be present in the layout, including those not kept as fields.
    @NonNull
    public static AccountFormScrollBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so when a lookup returns null it still holds the
        // failing id for the error below; for example, a layout without title_text passes the
        // first check, fails the second, and the message names title_text.
        int id = AccountDestinations.submit_button;
        // The generic findViewById result is cast on assignment, so a view of another class at
        // this id throws ClassCastException rather than yielding null.
        MaterialButton submitButton = rootView.findViewById(id);
        if (submitButton != null) {
            id = AccountDestinations.title_text;
            MaterialTextView title = rootView.findViewById(id);
            if (title != null) {
                id = AccountDestinations.subtitle_text;
                MaterialTextView subtitle = rootView.findViewById(id);
                if (subtitle != null) {
                    id = AccountDestinations.email_layout;
                    TextInputLayout emailLayout = rootView.findViewById(id);
                    if (emailLayout != null) {
                        id = AccountDestinations.new_password_layout;
                        TextInputLayout passwordLayout = rootView.findViewById(id);
                        if (passwordLayout != null) {
                            id = AccountDestinations.confirm_password_layout;
                            TextInputLayout confirmLayout = rootView.findViewById(id);
                            if (confirmLayout != null) {
                                id = AccountDestinations.footer_text;
                                MaterialTextView footer = rootView.findViewById(id);
                                if (footer != null) {
                                    // The root is cast without a check, so a root that is not a
                                    // ScrollView throws ClassCastException even when all seven
                                    // views are found.
                                    return new AccountFormScrollBinding(
                                            (ScrollView) rootView, submitButton, title, subtitle, emailLayout,
                                            passwordLayout, confirmLayout, footer);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; getResourceName turns the id into its full
        // package:type/entry name and throws Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static AccountFormScrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets a non-null parent supply layout params without
        // adding the view, so the returned root is always the inflated view and never the parent.
        View root = inflater.inflate(LayoutIds.FORM_SCROLL_LAYOUT, parent, false);
        // Passing true requires a non-null parent. The view is added before bind runs, so if bind
        // then throws, the root is already in the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }
}
