/*
 * Text watcher for the change-password fragment. After each edit, it clears the errors on the
 * password layout and the email layout of the fragment's binding, and its other two callbacks do
 * nothing. Because this runs on every change, a shown error disappears as soon as the watched
 * field is edited.
 */
package cz.talsator.annie2.account;

import android.text.Editable;
import android.text.TextWatcher;

import cz.talsator.annie2.account.binding.AccountFormScrollBinding;

import com.google.android.material.textfield.TextInputLayout;

public final class ConfirmPasswordErrorWatcher implements TextWatcher {
   final ChangePasswordFragment fragment;

   public ConfirmPasswordErrorWatcher(ChangePasswordFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void afterTextChanged(Editable editable) {
      // A null binding or layout skips this clear instead of failing.
      AccountFormScrollBinding binding = ChangePasswordFragment.fetchBinding(this.fragment);
      if (binding != null) {
         TextInputLayout passwordLayout = binding.passwordLayout;
         if (passwordLayout != null) {
            passwordLayout.setError(null);
         }
      }

      // The binding is fetched again rather than reused, so the second clear acts on whatever the
      // fragment returns at this point.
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
