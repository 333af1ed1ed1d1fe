/*
 * Lazily supplies an n.e.b.a.b built from the fragment's host activity; the activity is looked up
 * only when invoke is called.
 */
package cz.talsator.clones.ui.devices;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentActivityOwnerProvider extends Lambda<n.e.b.a.b> implements Function0<n.e.b.a.b> {
    final Fragment $this_sharedViewModel;

    public FragmentActivityOwnerProvider(Fragment fragment) {
        super(0);
        this.$this_sharedViewModel = fragment;
    }

    @Override
    public final n.e.b.a.b invoke() {
        n.e.b.a.a factory = n.e.b.a.b.c;
        FragmentActivity activity = this.$this_sharedViewModel.requireActivity();
        // requireActivity throws IllegalStateException if the fragment is detached; the activity
        // is passed as both factory arguments.
        return factory.a(activity, this.$this_sharedViewModel.requireActivity());
    }
}
