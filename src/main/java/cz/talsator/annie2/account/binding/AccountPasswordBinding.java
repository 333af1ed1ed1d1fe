/*
 * Gives typed access to a small form whose root is a FrameLayout, built from the
 * FORM_AUTHENTICATION_LAYOUT resource. inflate inflates the layout and hands its root to bind,
 * which looks up four views in a fixed order. The private constructor keeps an input layout, its
 * text field and the save button plus the root, and getRoot exposes the root.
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

public final class AccountPasswordBinding {
    private final FrameLayout rootView;

    /**
     * nameLayout and nameInput are filled from the username_layout and username_input ids, not
     * from name ids.
     */
    public final TextInputLayout nameLayout;
    public final TextInputEditText nameInput;
    public final MaterialButton saveButton;

    /**
     * subtitle is accepted only so bind can require it; the constructor does not store it.
     */
    private AccountPasswordBinding(
            @NonNull FrameLayout rootView,
            @NonNull TextInputLayout nameLayout,
            @NonNull TextInputEditText nameInput,
            @NonNull TextView subtitle,
            @NonNull MaterialButton saveButton) {
        this.rootView = rootView;
        this.nameLayout = nameLayout;
        this.nameInput = nameInput;
        this.saveButton = saveButton;
    }

    // Every view must be present in the layout, including those not kept as fields.
    @NonNull
    public static AccountPasswordBinding bind(@NonNull View view) {
        // id holds the most recent lookup, so the error below names the first absent view; if
        // description_text is absent, the third check fails and that id is reported.
        int id = AccountDestinations.username_layout;
        TextInputLayout nameLayout = view.findViewById(id);
        if (nameLayout != null) {
            id = AccountDestinations.username_input;
            TextInputEditText nameInput = view.findViewById(id);
            if (nameInput != null) {
                id = AccountDestinations.description_text;
                TextView subtitle = view.findViewById(id);
                if (subtitle != null) {
                    id = AccountDestinations.save_button;
                    MaterialButton saveButton = view.findViewById(id);
                    if (saveButton != null) {
                        // The unchecked cast means a root that is not a FrameLayout throws
                        // ClassCastException even when all four views exist.
                        return new AccountPasswordBinding((FrameLayout) view, nameLayout, nameInput, subtitle, saveButton);
                    }
                }
            }
        }
        // getResourceName expands the failing id into its package:type/entry form for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static AccountPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that a non-null parent only supplies layout params, and the
        // returned root is the inflated view.
        View root = inflater.inflate(LayoutIds.FORM_AUTHENTICATION_LAYOUT, parent, false);
        // A true flag requires a non-null parent, and the root is added before bind can throw.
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
