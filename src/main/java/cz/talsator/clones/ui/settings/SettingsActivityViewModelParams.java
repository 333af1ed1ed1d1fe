/*
 * Produces an n.e.b.a.b tied to the hosting activity, not the fragment. invoke calls
 * requireActivity and passes the activity as both arguments of the companion's a method.
 * requireActivity throws when the fragment is not attached, so invoke may run only while it is.
 */
package cz.talsator.clones.ui.settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SettingsActivityViewModelParams extends Lambda<n.e.b.a.b> implements Function0<n.e.b.a.b> {
    final Fragment $this_sharedViewModel;

    @Override
    public final n.e.b.a.b invoke() {
        n.e.b.a.a companion = n.e.b.a.b.c;
        FragmentActivity activity = this.$this_sharedViewModel.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        // requireActivity is called again here; during one invoke on an attached fragment both
        // calls return the same activity.
        return companion.a(activity, this.$this_sharedViewModel.requireActivity());
    }

    public SettingsActivityViewModelParams(Fragment fragment) {
        super(0);
        this.$this_sharedViewModel = fragment;
    }
}
