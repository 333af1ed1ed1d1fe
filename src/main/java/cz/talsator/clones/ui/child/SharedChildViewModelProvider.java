/*
 * A no-argument function that builds an n.e.b.a.b for the fragment's host activity. It takes the
 * object in n.e.b.a.b.c and calls its a with the activity, passing the activity twice.
 */
package cz.talsator.clones.ui.child;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SharedChildViewModelProvider extends Lambda<n.e.b.a.b> implements Function0<n.e.b.a.b> {
    final Fragment $this_sharedViewModel;

    @Override
    public final n.e.b.a.b invoke() {
        n.e.b.a.a ownerFactory = n.e.b.a.b.c;
        // requireActivity throws IllegalStateException when the fragment is not attached, so
        // invoke may run only while the fragment is attached.
        FragmentActivity requireActivity = this.$this_sharedViewModel.requireActivity();
        Intrinsics.d(requireActivity, "requireActivity()");
        return ownerFactory.a(requireActivity, this.$this_sharedViewModel.requireActivity());
    }

    public SharedChildViewModelProvider(Fragment fragment) {
        super(0);
        this.$this_sharedViewModel = fragment;
    }
}
