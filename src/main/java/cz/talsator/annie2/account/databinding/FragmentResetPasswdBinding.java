/*
 * Binds the three views of fragment_reset_passwd: an e-mail TextInputLayout, a TextInputEditText
 * and the save button. The constructor resolves them in order and throws on the first missing id,
 * so inflate and bind either return a complete binding or fail.
 */
package cz.talsator.annie2.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import cz.talsator.annie2.account.R;

/**
 * Views of fragment_reset_passwd, the forgotten-password form.
 */
public final class FragmentResetPasswdBinding {
    private final ScrollView rootView;
    public final TextInputLayout email;
    public final TextInputEditText etEmail;
    public final MaterialButton saveButton;

    private FragmentResetPasswdBinding(ScrollView rootView) {
        this.rootView = rootView;
        this.email = required(rootView, R.id.email);
        this.etEmail = required(rootView, R.id.etEmail);
        this.saveButton = required(rootView, R.id.saveButton);
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentResetPasswdBinding bind(View rootView) {
        // Throws ClassCastException when rootView is not a ScrollView.
        return new FragmentResetPasswdBinding((ScrollView) rootView);
    }

    public static FragmentResetPasswdBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params here; when attachToParent is true, it must be
        // non-null for addView below.
        View root = inflater.inflate(R.layout.fragment_reset_passwd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private static <T extends View> T required(View rootView, int id) {
        // The lookup result is not checked against T, so a wrong view class fails at the field
        // assignment with ClassCastException.
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
