/*
 * Gives typed access to the views of a registration form whose root is a FrameLayout, built from
 * the FORM_REGISTER_LAYOUT resource. inflate inflates the layout and passes its root to bind,
 * which looks up twelve views in a fixed order. The first id it cannot find ends the chain with an
 * exception that names that view. The private constructor keeps seven of the found views plus the
 * root in public final fields. getRoot exposes the root for attaching or for use as a content
 * view.
 */
package cz.talsator.annie2.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import cz.talsator.annie2.account.AccountDestinations;
import cz.talsator.annie2.account.LayoutIds;

/**
 * Instances come only from bind or inflate, and every field is final and set once in the
 * constructor.
 */
public final class AccountRegisterBinding {
    private final FrameLayout rootView;

    /**
     * Three input layouts are kept: nameLayout, usernameLayout and passwordLayout. Of the edit
     * texts only usernameInput is kept, so the other entries are reached through their layouts or
     * the root.
     */
    public final TextInputLayout nameLayout;
    public final TextInputLayout usernameLayout;
    public final TextInputEditText usernameInput;
    public final MaterialButton signInButton;
    public final MaterialButton registerButton;
    public final TextInputLayout passwordLayout;
    public final MaterialButton continueButton;

    /**
     * nameInput, passwordInput, passwordHint, confirmHint and strengthLabel are passed in only so
     * bind can require them; the constructor does not store them.
     */
    private AccountRegisterBinding(
            @NonNull FrameLayout rootView,
            @NonNull TextInputLayout nameLayout,
            @NonNull TextInputLayout usernameLayout,
            @NonNull TextInputEditText nameInput,
            @NonNull TextInputEditText usernameInput,
            @NonNull TextInputEditText passwordInput,
            @NonNull MaterialButton signInButton,
            @NonNull MaterialButton registerButton,
            @NonNull TextInputLayout passwordLayout,
            @NonNull MaterialButton continueButton,
            @NonNull TextView passwordHint,
            @NonNull TextView confirmHint,
            @NonNull TextView strengthLabel) {
        this.rootView = rootView;
        this.nameLayout = nameLayout;
        this.usernameLayout = usernameLayout;
        this.usernameInput = usernameInput;
        this.signInButton = signInButton;
        this.registerButton = registerButton;
        this.passwordLayout = passwordLayout;
        this.continueButton = continueButton;
    }

    // Every view must be present in the layout, including those not kept as fields.
    @NonNull
    public static AccountRegisterBinding bind(@NonNull View rootView) {
        // id is reassigned before each of the twelve lookups, so on a null result it names the
        // missing view; for example, with name_layout, username_layout and name_input present but
        // username_input absent, the fourth check fails and username_input is reported.
        int id = AccountDestinations.name_layout;
        // The generic findViewById result is cast on assignment, so a view of another class at
        // this id throws ClassCastException instead of producing null.
        TextInputLayout nameLayout = rootView.findViewById(id);
        if (nameLayout != null) {
            id = AccountDestinations.username_layout;
            TextInputLayout usernameLayout = rootView.findViewById(id);
            if (usernameLayout != null) {
                id = AccountDestinations.name_input;
                TextInputEditText nameInput = rootView.findViewById(id);
                if (nameInput != null) {
                    id = AccountDestinations.username_input;
                    TextInputEditText usernameInput = rootView.findViewById(id);
                    if (usernameInput != null) {
                        id = AccountDestinations.password_input;
                        TextInputEditText passwordInput = rootView.findViewById(id);
                        if (passwordInput != null) {
                            id = AccountDestinations.sign_in_button;
                            MaterialButton signInButton = rootView.findViewById(id);
                            if (signInButton != null) {
                                id = AccountDestinations.register_button;
                                MaterialButton registerButton = rootView.findViewById(id);
                                if (registerButton != null) {
                                    id = AccountDestinations.password_layout;
                                    TextInputLayout passwordLayout = rootView.findViewById(id);
                                    if (passwordLayout != null) {
                                        id = AccountDestinations.continue_button;
                                        MaterialButton continueButton = rootView.findViewById(id);
                                        if (continueButton != null) {
                                            // The three hint and label views are typed as plain
                                            // TextView, so any TextView subclass at these ids
                                            // passes.
                                            id = AccountDestinations.password_hint;
                                            TextView passwordHint = rootView.findViewById(id);
                                            if (passwordHint != null) {
                                                id = AccountDestinations.confirm_hint;
                                                TextView confirmHint = rootView.findViewById(id);
                                                if (confirmHint != null) {
                                                    id = AccountDestinations.strength_label;
                                                    TextView strengthLabel = rootView.findViewById(id);
                                                    if (strengthLabel != null) {
                                                        // The root is cast to FrameLayout without a check,
                                                        // so another root class throws ClassCastException
                                                        // even after all twelve views are found.
                                                        return new AccountRegisterBinding(
                                                                (FrameLayout) rootView, nameLayout, usernameLayout, nameInput,
                                                                usernameInput, passwordInput, signInButton, registerButton,
                                                                passwordLayout, continueButton, passwordHint, confirmHint,
                                                                strengthLabel);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName gives the id's
        // package:type/entry name and throws Resources.NotFoundException for an unknown id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static AccountRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that a non-null parent only supplies layout params, and the
        // returned root is always the inflated view.
        View root = inflater.inflate(LayoutIds.FORM_REGISTER_LAYOUT, parent, false);
        // A true flag requires a non-null parent. The root joins the parent before bind runs, so
        // it stays attached if bind throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
