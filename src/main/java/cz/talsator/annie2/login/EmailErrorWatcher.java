/*
 * Resets the username field's error state on every edit. afterTextChanged marks usernameLayout
 * valid through TextInputLayoutKt.setValidity and passes the fragment's N1 result for
 * StringIds.usernameHelper as the message. The other two TextWatcher callbacks do nothing.
 */
package cz.talsator.annie2.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

import cz.talsator.annie2.account.StringIds;
import cz.talsator.annie2.account.binding.AccountLoginScrollBinding;
import cz.talsator.annie2.ui.TextInputLayoutKt;

public final class EmailErrorWatcher implements TextWatcher {
    final LoginFragment fragment;

    public EmailErrorWatcher(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        TextInputLayout textInputLayout;
        AccountLoginScrollBinding binding = LoginFragment.getBinding(this.fragment);
        // When getBinding returns null or the binding has no usernameLayout, the edit is ignored
        // and nothing is updated.
        if (binding != null && (textInputLayout = binding.usernameLayout) != null) {
            TextInputLayoutKt.setValidity(textInputLayout, true, this.fragment.N1(StringIds.usernameHelper));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
