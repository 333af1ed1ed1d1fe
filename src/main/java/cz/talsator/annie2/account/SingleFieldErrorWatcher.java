/*
 * Text watcher that, after each edit, clears only the confirm-field error in the change-password
 * fragment's binding and leaves the password and email errors as they are. Its other two callbacks
 * are empty.
 */
package cz.talsator.annie2.account;

import android.text.Editable;
import android.text.TextWatcher;

import cz.talsator.annie2.account.binding.AccountFormScrollBinding;

import com.google.android.material.textfield.TextInputLayout;

public final class SingleFieldErrorWatcher implements TextWatcher {
   final ChangePasswordFragment fragment;

   public SingleFieldErrorWatcher(ChangePasswordFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void afterTextChanged(Editable editable) {
      // If the binding or its confirm layout is null, the watcher does nothing instead of failing.
      AccountFormScrollBinding binding = ChangePasswordFragment.fetchBinding(this.fragment);
      if (binding != null) {
         TextInputLayout confirmLayout = binding.confirmLayout;
         if (confirmLayout != null) {
            confirmLayout.setError(null);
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
