/*
 * Lazily supplies the value from n.e.b.a.b.c.a, built from the hosting activity of the captured
 * fragment.
 */
package cz.talsator.clones.ui.pairing;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SharedViewModelOwnerLambda extends Lambda<n.e.b.a.b> implements Function0<n.e.b.a.b> {
    final /*synthetic*/ Fragment $this_sharedViewModel;

    @Override
    public final n.e.b.a.b invoke() {
        n.e.b.a.a companion = n.e.b.a.b.c;
        // requireActivity throws IllegalStateException when the fragment is detached, so this must
        // be invoked only while it is attached.
        FragmentActivity requireActivity = this.$this_sharedViewModel.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // The activity, not the fragment, is passed for both arguments.
        return companion.a(requireActivity, this.$this_sharedViewModel.requireActivity());
    }

    public SharedViewModelOwnerLambda(Fragment fragment) {
        super(0);
        this.$this_sharedViewModel = fragment;
    }
}
