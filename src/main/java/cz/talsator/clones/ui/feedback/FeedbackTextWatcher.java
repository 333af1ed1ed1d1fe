/*
 * After each text change, calls setValidity on the fragment's email input layout with true and the
 * incorrect_entry_bad_form message. Only afterTextChanged acts; the other two callbacks are empty.
 */
package cz.talsator.clones.ui.feedback;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

import cz.talsator.clones.binding.FeedbackBinding;
import cz.talsator.annie2.ui.TextInputLayoutKt;
import cz.talsator.nancybabymonitor.R;

public final class FeedbackTextWatcher implements TextWatcher {
   final FeedbackFragment feedbackFragment;

   public FeedbackTextWatcher(FeedbackFragment fragment) {
      this.feedbackFragment = fragment;
   }

   @Override
   public void afterTextChanged(Editable editable) {
      // The binding is looked up again on every change, and the two null checks make a change with
      // no binding or no email layout do nothing.
      FeedbackBinding binding = FeedbackFragment.Companion.getBindingOf(this.feedbackFragment);
      if(binding != null) {
         TextInputLayout emailLayout = binding.emailLayout;
         if(emailLayout != null) {
            // The message is fetched through Fragment.getString, which throws
            // IllegalStateException if the fragment is not attached to a context.
            TextInputLayoutKt.setValidity(emailLayout, true, this.feedbackFragment.getString(R.string.incorrect_entry_bad_form));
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
