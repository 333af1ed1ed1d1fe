/*
 * Clears the error on the confirm-password field of the registration form after each edit by
 * marking its TextInputLayout valid again. Only afterTextChanged acts; the other two callbacks are
 * empty.
 */
package cz.talsator.annie2.register;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

import cz.talsator.annie2.account.binding.AccountRegisterBinding;
import cz.talsator.annie2.ui.TextInputLayoutKt;

public final class ConfirmErrorResetWatcher implements TextWatcher {
    final RegisterFragment fragment;

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The binding is read fresh on each edit, and both it and the layout are null-checked, so
        // an edit with no binding present does nothing.
        AccountRegisterBinding binding = RegisterFragment.getBinding(fragment);
        if (binding != null) {
            TextInputLayout layout = binding.confirmLayout;
            if (layout != null) {
                // This is the default-argument form of setValid: valid is true, and no message is
                // passed.
                TextInputLayoutKt.setValid$default(layout, true, (String)null, 2, (Object)null);
            }
        }

    }

    public ConfirmErrorResetWatcher(RegisterFragment fragmentRequestArg) {
        fragment = fragmentRequestArg;
    }
}
