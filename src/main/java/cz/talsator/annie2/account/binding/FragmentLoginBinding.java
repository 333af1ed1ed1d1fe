/*
 * Binds the eight views of fragment_login into fields when the binding is created. bind requires a
 * ScrollView root, and the constructor throws if any of the ids is absent. inflate builds the
 * layout and then goes through bind.
 */
package cz.talsator.annie2.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import cz.talsator.annie2.account.R;

/**
 * Views of fragment_login, the e-mail and social login form.
 */
public final class FragmentLoginBinding {
    private final ScrollView rootView;
    /**
     * email is a TextInputLayout, which shows hints and errors, and etEmail is a separate
     * TextInputEditText field that holds editable text.
     */
    public final TextInputLayout email;
    public final TextInputEditText etEmail;
    /**
     * password has no edit-text field here, so its text is read through password.getEditText(),
     * which may return null.
     */
    public final TextInputLayout password;
    public final MaterialButton nextButton;
    public final MaterialButton cancelButton;
    public final MaterialButton backButton;
    public final TextView titleView;
    public final TextView footerView;

    private FragmentLoginBinding(ScrollView rootView) {
        this.rootView = rootView;
        this.email = required(rootView, R.id.email);
        this.etEmail = required(rootView, R.id.etEmail);
        this.password = required(rootView, R.id.password);
        this.nextButton = required(rootView, R.id.nextButton);
        this.cancelButton = required(rootView, R.id.cancelButton);
        this.backButton = required(rootView, R.id.backButton);
        this.titleView = required(rootView, R.id.titleView);
        this.footerView = required(rootView, R.id.footerView);
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentLoginBinding bind(View rootView) {
        // The cast throws ClassCastException unless the root is a ScrollView.
        return new FragmentLoginBinding((ScrollView) rootView);
    }

    public static FragmentLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching by hand keeps inflation the same in both cases; with attachToParent true, a
        // null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private static <T extends View> T required(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
