/*
 * Clears the password field's error state after each edit. afterTextChanged marks passwordLayout
 * valid through TextInputLayoutKt.setValidity$default. The other two TextWatcher callbacks do
 * nothing.
 */
package cz.talsator.annie2.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

import cz.talsator.annie2.account.binding.AccountLoginScrollBinding;
import cz.talsator.annie2.ui.TextInputLayoutKt;

public final class PasswordErrorWatcher implements TextWatcher {
    final LoginFragment fragment;

    public PasswordErrorWatcher(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        TextInputLayout textInputLayout;
        AccountLoginScrollBinding binding = LoginFragment.getBinding(this.fragment);
        // If there is no binding or no passwordLayout, the edit is ignored.
        if (binding != null && (textInputLayout = binding.passwordLayout) != null) {
            // The $default form with a null message leaves the message to setValidity's default,
            // while EmailErrorWatcher passes its own helper string.
            TextInputLayoutKt.setValidity$default(textInputLayout, true, null, 2, null);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
