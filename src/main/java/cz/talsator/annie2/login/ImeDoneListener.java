/*
 * Handles the text view's editor actions. On the done action it hands
 * PasswordEditorActionSuspendLambda to BuildersKt.d with a scope taken through LifecycleOwnerKt.a
 * from the fragment's S1() owner, and returns true. Any other action returns false, which leaves
 * the action to the view's default handling.
 */
package cz.talsator.annie2.login;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;

final class ImeDoneListener implements TextView.OnEditorActionListener {
    final LoginFragment fragment;

    ImeDoneListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handled;
        // 6 is the IME "done" action
        if (actionId != 6) {
            handled = false;
        } else {
            LifecycleOwner viewLifecycleOwner = this.fragment.S1();
            // Throws if S1() returned null, before any coroutine is requested.
            Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
            // The listener does not wait for the lambda and reports the action as handled straight
            // away.
            BuildersKt.d(LifecycleOwnerKt.a(viewLifecycleOwner), null, null, new PasswordEditorActionSuspendLambda(this, null), 3, null);
            handled = true;
        }
        return handled;
    }
}
