/*
 * Text watcher for the change-password fragment. After every edit, it removes the password-layout
 * and email-layout errors from the fragment's binding, and beforeTextChanged and onTextChanged are
 * empty. An error shown on either layout thus clears as soon as the watched field changes.
 */
package cz.talsator.annie2.account;

import android.text.Editable;
import android.text.TextWatcher;

import cz.talsator.annie2.account.binding.AccountFormScrollBinding;

import com.google.android.material.textfield.TextInputLayout;

public final class NewPasswordErrorWatcher implements TextWatcher {
   final ChangePasswordFragment fragment;

   public NewPasswordErrorWatcher(ChangePasswordFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void afterTextChanged(Editable editable) {
      // If the binding or the password layout is null, this step is skipped without error.
      AccountFormScrollBinding binding = ChangePasswordFragment.fetchBinding(this.fragment);
      if (binding != null) {
         TextInputLayout passwordLayout = binding.passwordLayout;
         if (passwordLayout != null) {
            passwordLayout.setError(null);
         }
      }

      // The binding is looked up a second time, so the email clear uses the fragment's current
      // binding, not the earlier result.
      AccountFormScrollBinding currentBinding = ChangePasswordFragment.fetchBinding(this.fragment);
      if (currentBinding != null) {
         TextInputLayout emailLayout = currentBinding.emailLayout;
         if (emailLayout != null) {
            emailLayout.setError(null);
         }
      }
   }

   @Override
   public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence sequence, int start, int before, int count) {
   }
}
