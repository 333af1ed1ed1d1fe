/*
 * Zero-argument function that takes the FragmentActivity returned by q3() on the captured
 * fragment. It passes that activity as both arguments to a() on ViewModelOwner.c and returns the
 * result.
 */
package cz.talsator.clones.ui.child;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.n0.c.Function0;
import kotlin.n0.d.Intrinsics;
import kotlin.n0.d.Lambda;

import n.e.b.a.ViewModelOwner;

public final class FragmentScopeLambda extends Lambda<ViewModelOwner> implements Function0<ViewModelOwner> {
    final /* synthetic */ Fragment fragment;

    @Override
    public final ViewModelOwner e() {
        n.e.b.a.a context = ViewModelOwner.c;
        FragmentActivity fragmentActivity = this.fragment.q3();
        Intrinsics.d(fragmentActivity, "requireActivity()");
        // q3() is called again for the second argument instead of reusing the value checked above.
        return context.a(fragmentActivity, this.fragment.q3());
    }

    public FragmentScopeLambda(Fragment $receiver) {
        super(0);
        this.fragment = $receiver;
    }
}
