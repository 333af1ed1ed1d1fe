/*
 * Restores the password field of the registration form after each edit by marking its
 * TextInputLayout valid. Unlike the email and confirm watchers, it also supplies the
 * passwordHelper text as the message rather than leaving the message at its default. Only
 * afterTextChanged does anything.
 */
package cz.talsator.annie2.register;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

import cz.talsator.annie2.account.StringIds;
import cz.talsator.annie2.account.binding.AccountRegisterBinding;
import cz.talsator.annie2.ui.TextInputLayoutKt;

public final class PasswordErrorResetWatcher implements TextWatcher {
    final RegisterFragment fragment;

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        AccountRegisterBinding binding = RegisterFragment.getBinding(fragment);
        if (binding != null) {
            TextInputLayout layout = binding.passwordLayout;
            if (layout != null) {
                // The message comes from fragment.N1 called with StringIds.passwordHelper, and it
                // is looked up again on every edit.
                TextInputLayoutKt.setValid(layout, true, fragment.N1(StringIds.passwordHelper));
            }
        }

    }

    public PasswordErrorResetWatcher(RegisterFragment fragmentRequestArg) {
        fragment = fragmentRequestArg;
    }
}
