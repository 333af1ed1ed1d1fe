/*
 * Reacts to text edits in the reset-password form. After each edit it calls setValidity on the
 * binding's email input layout, passing true and the inputHint string; the other two TextWatcher
 * callbacks do nothing.
 */
package cz.talsator.annie2.resetPassword;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

import cz.talsator.annie2.account.StringIds;
import cz.talsator.annie2.account.databinding.FragmentResetPasswdBinding;
import cz.talsator.annie2.ui.TextInputLayoutKt;

public final class ResetPasswordTextWatcher implements TextWatcher {
    final ResetPasswordFragment fragment;

    public ResetPasswordTextWatcher(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The binding and its email layout are both null-checked, so an edit that arrives while
        // either is missing is ignored instead of throwing.
        FragmentResetPasswdBinding background = ResetPasswordFragment.bindingOf(this.fragment);
        if (background != null) {
            TextInputLayout nameLayout = background.email;
            if (nameLayout != null) {
                TextInputLayoutKt.setValidity(nameLayout, true, this.fragment.getString(StringIds.inputHint));
            }
        }
    }
}
