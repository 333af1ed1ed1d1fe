/*
 * Invoking this no-argument function passes the captured fragment's host activity, twice, to the
 * static factory aVar.a and returns what it builds. The activity is looked up on each call, not at
 * construction.
 */
package cz.talsator.clones.ui.start;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelProvider extends Lambda<n.e.b.a.b> implements Function0<n.e.b.a.b> {
    final Fragment $this_sharedViewModel;

    @Override
    public final n.e.b.a.b invoke() {
        n.e.b.a.a aVar = n.e.b.a.b.c;
        Fragment fragment = this.$this_sharedViewModel;
        // requireActivity throws IllegalStateException when the fragment has no host activity, so
        // invoking this before attach or after detach fails here.
        FragmentActivity fragmentActivity = fragment.requireActivity();
        Intrinsics.d(fragmentActivity, "requireActivity()");
        return aVar.a(fragmentActivity, this.$this_sharedViewModel.requireActivity());
    }

    public ActivityViewModelProvider(Fragment fragment) {
        super(0);
        this.$this_sharedViewModel = fragment;
    }
}
