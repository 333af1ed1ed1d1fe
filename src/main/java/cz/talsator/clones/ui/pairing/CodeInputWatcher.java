/*
 * Watches the code entry field of EnterCodeFragment after each edit and reacts according to the
 * text length. When the length matches the code length read from the fragment, it launches
 * SubmitCodeCoroutine in the view lifecycle scope. Any other length clears the loading state and
 * asks the fragment's view model to reset the code.
 */
package cz.talsator.clones.ui.pairing;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import cz.talsator.clones.support.FragmentUiKt;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;

public final class CodeInputWatcher implements TextWatcher {
    final /*synthetic*/ EnterCodeFragment this$0;

    public CodeInputWatcher(EnterCodeFragment enterCodeFragment) {
        this.this$0 = enterCodeFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // A null Editable is ignored, so nothing is submitted and nothing is reset.
        if (editable != null) {
            // A complete code is submitted; anything shorter resets the screen state.
            if (editable.length() == EnterCodeFragment.peekCodeLength(this.this$0)) {
                LifecycleOwner viewLifecycleOwner = this.this$0.getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                // The view lifecycle scope cancels the submission when the fragment's view is
                // destroyed. The mask 3 makes launch use its default context and start mode.
                BuildersKt.launch$default(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), null, null, new SubmitCodeCoroutine(null, editable, this), 3, null);
                return;
            }
            // This branch runs for any length other than the full code length, including zero and
            // lengths longer than the code.
            FragmentUiKt.setLoading(this.this$0, false);
            EnterCodeFragment.peekViewModel(this.this$0).resetCode();
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }
}
