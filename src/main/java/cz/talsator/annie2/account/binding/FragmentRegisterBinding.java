/*
 * Binds the seven views of fragment_register when the binding is created. Both inflate and bind
 * pass through a ScrollView cast and a constructor that throws at the first missing id.
 */
package cz.talsator.annie2.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import cz.talsator.annie2.account.R;

/**
 * Views of fragment_register, the registration form.
 */
public final class FragmentRegisterBinding {
    private final ScrollView rootView;
    /**
     * email is the wrapper layout, where setError shows a message under the field; etEmail is its
     * own field for a TextInputEditText.
     */
    public final TextInputLayout email;
    public final TextInputEditText etEmail;
    public final TextInputLayout password;
    /**
     * password and confirmPassword expose only their TextInputLayout wrappers; their text is
     * reached with getEditText(), which may return null.
     */
    public final TextInputLayout confirmPassword;
    public final MaterialButton continueButton;
    public final MaterialButton signInButton;
    public final MaterialButton registerButton;

    private FragmentRegisterBinding(ScrollView rootView) {
        this.rootView = rootView;
        this.email = required(rootView, R.id.email);
        this.etEmail = required(rootView, R.id.etEmail);
        this.password = required(rootView, R.id.password);
        this.confirmPassword = required(rootView, R.id.confirmPassword);
        this.continueButton = required(rootView, R.id.continueButton);
        this.signInButton = required(rootView, R.id.signInButton);
        this.registerButton = required(rootView, R.id.registerButton);
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentRegisterBinding bind(View rootView) {
        // Throws ClassCastException when rootView is not a ScrollView.
        return new FragmentRegisterBinding((ScrollView) rootView);
    }

    public static FragmentRegisterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params during inflation even when the view is not attached;
        // attachment happens only afterwards, and only when asked for.
        View root = inflater.inflate(R.layout.fragment_register, parent, false);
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
