/*
 * Gives typed access to the views of a sign-in screen whose root is a ScrollView, built from the
 * FORM_FLOW_LAYOUT resource. inflate inflates that layout and hands its root to bind. bind looks
 * up eleven views in a fixed order and stops at the first one it cannot find. The private
 * constructor keeps eight of those views plus the root in public final fields, so screen code can
 * read inputs and attach listeners without searching the hierarchy again. getRoot returns the root
 * for attaching or for use as the content view.
 */
package cz.talsator.annie2.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import cz.talsator.annie2.account.AccountDestinations;
import cz.talsator.annie2.account.LayoutIds;

/**
 * Instances come only from bind or inflate, and every field is final and set once in the
 * constructor.
 */
public final class AccountLoginScrollBinding {
    private final ScrollView rootView;

    /**
     * The layout fields let callers show errors on the username and password inputs, while
     * usernameInput gives direct access to the entered text.
     */
    public final TextInputLayout usernameLayout;
    public final TextInputLayout passwordLayout;
    public final TextInputEditText usernameInput;

    public final MaterialButton backButton;
    public final MaterialButton signInButton;
    public final MaterialTextView titleView;
    public final MaterialButton registerButton;
    public final MaterialTextView footerView;

    /**
     * passwordInput, descriptionView and guestHint are accepted only so bind can require them;
     * they are not stored, so callers cannot reach them through this object.
     */
    private AccountLoginScrollBinding(
            @NonNull ScrollView rootView,
            @NonNull TextInputLayout usernameLayout,
            @NonNull TextInputEditText usernameInput,
            @NonNull TextInputEditText passwordInput,
            @NonNull MaterialButton signInButton,
            @NonNull MaterialTextView titleView,
            @NonNull MaterialButton registerButton,
            @NonNull MaterialButton backButton,
            @NonNull TextView descriptionView,
            @NonNull TextInputLayout passwordLayout,
            @NonNull TextView guestHint,
            @NonNull MaterialTextView footerView) {
        this.rootView = rootView;
        this.usernameLayout = usernameLayout;
        this.usernameInput = usernameInput;
        this.signInButton = signInButton;
        this.titleView = titleView;
        this.registerButton = registerButton;
        this.backButton = backButton;
        this.passwordLayout = passwordLayout;
        this.footerView = footerView;
    }

    // Every view must be present in the layout, including those not kept as fields.
    @NonNull
    public static AccountLoginScrollBinding bind(@NonNull View view) {
        // id is reassigned before each of the eleven lookups, so on failure it names the view that
        // is absent; if username_input is absent, the chain stops at the second check and the
        // message reports username_input.
        int id = AccountDestinations.username_layout;
        TextInputLayout usernameLayout = view.findViewById(id);
        if (usernameLayout != null) {
            id = AccountDestinations.username_input;
            TextInputEditText usernameInput = view.findViewById(id);
            if (usernameInput != null) {
                id = AccountDestinations.password_input;
                TextInputEditText passwordInput = view.findViewById(id);
                if (passwordInput != null) {
                    id = AccountDestinations.sign_in_button;
                    MaterialButton signInButton = view.findViewById(id);
                    if (signInButton != null) {
                        id = AccountDestinations.login_title;
                        MaterialTextView titleView = view.findViewById(id);
                        if (titleView != null) {
                            id = AccountDestinations.register_button;
                            MaterialButton registerButton = view.findViewById(id);
                            if (registerButton != null) {
                                id = AccountDestinations.back_button;
                                MaterialButton backButton = view.findViewById(id);
                                if (backButton != null) {
                                    id = AccountDestinations.description_text;
                                    // descriptionView and guestHint are typed as plain TextView,
                                    // so any TextView subclass at these ids passes, while the
                                    // MaterialTextView lookups need that class or a subclass;
                                    // otherwise the cast on assignment throws ClassCastException.
                                    TextView descriptionView = view.findViewById(id);
                                    if (descriptionView != null) {
                                        id = AccountDestinations.password_layout;
                                        TextInputLayout passwordLayout = view.findViewById(id);
                                        if (passwordLayout != null) {
                                            id = AccountDestinations.guest_hint;
                                            TextView guestHint = view.findViewById(id);
                                            if (guestHint != null) {
                                                id = AccountDestinations.bottom_action;
                                                // The view at bottom_action must be a
                                                // MaterialTextView here, and it is stored as
                                                // footerView.
                                                MaterialTextView footerView = view.findViewById(id);
                                                if (footerView != null) {
                                                    // The unchecked cast means a root that is not a
                                                    // ScrollView fails here even after all eleven views
                                                    // were found.
                                                    return new AccountLoginScrollBinding((ScrollView) view, usernameLayout,
                                                            usernameInput, passwordInput, signInButton, titleView,
                                                            registerButton, backButton, descriptionView, passwordLayout,
                                                            guestHint, footerView);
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
        // Reached only when a lookup returned null; getResourceName expands the failing id into
        // its package:type/entry form for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static AccountLoginScrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that a non-null parent only supplies layout params and the
        // returned root stays the inflated view.
        View root = inflater.inflate(LayoutIds.FORM_FLOW_LAYOUT, parent, false);
        // A true flag requires a non-null parent, and the view joins the parent before bind runs,
        // so it stays attached if bind throws.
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
